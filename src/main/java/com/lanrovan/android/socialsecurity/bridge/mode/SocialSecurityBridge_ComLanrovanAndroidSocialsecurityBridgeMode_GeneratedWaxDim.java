/*
 * Registers all eight classes of this package under a single WaxInfo carrying the name
 * social-security-bridge and a fixed version.
 */
package com.lanrovan.android.socialsecurity.bridge.mode;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecurityBridge_ComLanrovanAndroidSocialsecurityBridgeMode_GeneratedWaxDim extends WaxDim {
    public SocialSecurityBridge_ComLanrovanAndroidSocialsecurityBridgeMode_GeneratedWaxDim() {
        // The 8 passed here equals the number of registerWaxDim calls below, one for each class
        // from CacheConstants to Status.
        super.init(8);
        // Every name is registered with this same info object, so all of them carry its name and
        // version.
        WaxInfo info = new WaxInfo("social-security-bridge", "3.1.6");
        registerWaxDim(CacheConstants.class.getName(), info);
        registerWaxDim(FeedBackConstants.class.getName(), info);
        registerWaxDim(JavaScriptInjectConstant.class.getName(), info);
        registerWaxDim(LoginType.class.getName(), info);
        registerWaxDim(NeutronConstants.class.getName(), info);
        registerWaxDim(SimpleNeutronCallBack.class.getName(), info);
        registerWaxDim(SimpleNeutronViewCallback.class.getName(), info);
        registerWaxDim(Status.class.getName(), info);
    }
}

/*
 * Registers the class name of AndroidReactPackage, which lives in another package, with WaxDim
 * under a WaxInfo built from the social-security-bridge strings; init is given 1, the count of
 * registrations that follow.
 */
package com.lanrovan.android.socialsecurity.bridge.reactview;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;
import com.lanrovan.android.socialsecurity.support.reactnative.reactview.AndroidReactPackage;

@Keep
public class SocialSecurityBridge_ComLanrovanAndroidSocialsecurityBridgeReactview_GeneratedWaxDim extends WaxDim {
    public SocialSecurityBridge_ComLanrovanAndroidSocialsecurityBridgeReactview_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("social-security-bridge", "3.0.8");
        registerWaxDim(AndroidReactPackage.class.getName(), waxInfo);
    }
}

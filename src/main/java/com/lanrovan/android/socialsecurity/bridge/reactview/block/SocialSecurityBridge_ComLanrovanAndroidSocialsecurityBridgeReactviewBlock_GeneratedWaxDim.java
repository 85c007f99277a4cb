/*
 * Registers BlockView and BlockViewManager by class name with WaxDim, both sharing one WaxInfo
 * built from the social-security-bridge strings.
 */
package com.lanrovan.android.socialsecurity.bridge.reactview.block;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecurityBridge_ComLanrovanAndroidSocialsecurityBridgeReactviewBlock_GeneratedWaxDim extends WaxDim {
    public SocialSecurityBridge_ComLanrovanAndroidSocialsecurityBridgeReactviewBlock_GeneratedWaxDim() {
        // The 2 passed to init equals the number of registerWaxDim calls below.
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("social-security-bridge", "3.0.8");
        registerWaxDim(BlockView.class.getName(), waxInfo);
        registerWaxDim(BlockViewManager.class.getName(), waxInfo);
    }
}

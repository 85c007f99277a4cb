/*
 * Registers each of this module's classes under one WaxInfo carrying the module name and version,
 * all in the constructor.
 */
package com.lanrovan.android.socialsecurity.mine;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecurityMine_ComLanrovanAndroidSocialsecurityMine_GeneratedWaxDim extends WaxDim {
    public SocialSecurityMine_ComLanrovanAndroidSocialsecurityMine_GeneratedWaxDim() {
        // The 9 passed to init equals the count of registerWaxDim calls below.
        super.init(9);
        // This one WaxInfo instance is shared by every registration.
        WaxInfo waxInfo = new WaxInfo("social-security-mine", "4.0.16");

        // Each entry is keyed by the class's fully qualified name from getName.
        registerWaxDim(BuildConfig.class.getName(), waxInfo);
        registerWaxDim(NativeEventConstant.class.getName(), waxInfo);
        registerWaxDim(NeutronConstant.class.getName(), waxInfo);
        registerWaxDim(ServiceConstant.class.getName(), waxInfo);
        registerWaxDim(SkylineConstant.class.getName(), waxInfo);
        registerWaxDim(SocialSecurityMineSDKLauncher.class.getName(), waxInfo);
        registerWaxDim(SocialSecurityMineSDKManager.class.getName(), waxInfo);
        registerWaxDim(SocialSecurityMineSDKNeutronService.class.getName(), waxInfo);
        registerWaxDim(SocialSecurityMineSDKPigeon.class.getName(), waxInfo);
    }
}

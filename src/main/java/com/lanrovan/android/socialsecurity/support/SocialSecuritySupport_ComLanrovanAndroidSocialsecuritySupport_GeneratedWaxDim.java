/*
 * Registers the three classes of this package with the WaxDim base in the constructor, under one
 * WaxInfo that names the support module and its version; init receives 3, equal to the number of
 * registrations.
 */
package com.lanrovan.android.socialsecurity.support;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecuritySupport_ComLanrovanAndroidSocialsecuritySupport_GeneratedWaxDim extends WaxDim {
    public SocialSecuritySupport_ComLanrovanAndroidSocialsecuritySupport_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("social-security-support", "2.0.0");
        registerWaxDim(BuildConfig.class.getName(), waxInfo);
        registerWaxDim(SocialSecuritySupportSDKLauncher.class.getName(), waxInfo);
        registerWaxDim(SocialSecuritySupportSDKManager.class.getName(), waxInfo);
    }
}

/*
 * Registers five classes of this package with the WaxDim base, each under one shared WaxInfo that
 * names the quick-load module and its version. All of the work runs in the constructor, so
 * creating an instance records every entry.
 */
package com.lanrovan.android.socialsecurity.quickloansdk;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecurityQuickLoadSdk_ComLanrovanAndroidSocialsecurityQuickloansdk_GeneratedWaxDim extends WaxDim {
    public SocialSecurityQuickLoadSdk_ComLanrovanAndroidSocialsecurityQuickloansdk_GeneratedWaxDim() {
        // The 5 passed to init equals the number of registerWaxDim calls that follow.
        super.init(5);
        WaxInfo waxInfo = new WaxInfo("social-security-quick-load-sdk", "2.0.0");
        registerWaxDim(BuildConfig.class.getName(), waxInfo);
        registerWaxDim(SocialSecurityQuickLoanActivityLifeCyrcle.class.getName(), waxInfo);
        registerWaxDim(SocialSecurityQuickLoanSdkLauncher.class.getName(), waxInfo);
        registerWaxDim(SocialSecurityQuickLoanSdkManager.class.getName(), waxInfo);
        registerWaxDim(SocialSecurityQuickLoanSdkNeutronService.class.getName(), waxInfo);
    }
}

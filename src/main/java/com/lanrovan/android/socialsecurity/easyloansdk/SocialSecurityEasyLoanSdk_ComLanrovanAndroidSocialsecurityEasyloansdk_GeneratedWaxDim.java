/*
 * Records one shared WaxInfo with module name social-security-easy-loan-sdk and version 2.0.0 for
 * each of the six classes in this package.
 */
package com.lanrovan.android.socialsecurity.easyloansdk;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Automatic generated. DO NOT modify it
 */
@Keep
public class SocialSecurityEasyLoanSdk_ComLanrovanAndroidSocialsecurityEasyloansdk_GeneratedWaxDim extends WaxDim{

    public SocialSecurityEasyLoanSdk_ComLanrovanAndroidSocialsecurityEasyloansdk_GeneratedWaxDim() {
        // init gets 6, the number of registerWaxDim calls that follow, so a class added here needs
        // this count raised as well.
        super.init(6);
        WaxInfo waxInfo = new WaxInfo("social-security-easy-loan-sdk", "2.0.0");
        // Keys are fully qualified names from getName, so renaming or moving a class changes its
        // key.
        registerWaxDim(BuildConfig.class.getName(), waxInfo);
        registerWaxDim(SocialSecurityEasyLoanSdkJavaScriptCallHandlerManager.class.getName(), waxInfo);
        registerWaxDim(SocialSecurityEasyLoanSdkLauncher.class.getName(), waxInfo);
        registerWaxDim(SocialSecurityEasyLoanSdkManager.class.getName(), waxInfo);
        registerWaxDim(SocialSecurityEasyLoanSdkNeutronService.class.getName(), waxInfo);
        registerWaxDim(SocialSecurityNeutronCallBackManager.class.getName(), waxInfo);
    }
}

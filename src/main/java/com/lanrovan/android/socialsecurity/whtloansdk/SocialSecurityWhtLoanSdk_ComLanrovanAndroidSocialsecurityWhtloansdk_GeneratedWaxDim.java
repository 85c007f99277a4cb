package com.lanrovan.android.socialsecurity.whtloansdk;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecurityWhtLoanSdk_ComLanrovanAndroidSocialsecurityWhtloansdk_GeneratedWaxDim extends WaxDim {
    /**
     * Registers each class of this package with one shared descriptor.
     */
    public SocialSecurityWhtLoanSdk_ComLanrovanAndroidSocialsecurityWhtloansdk_GeneratedWaxDim() {
        super.init(6);
        // Every class below gets the same WaxInfo, which carries the SDK name and version 3.0.0.
        WaxInfo info = new WaxInfo("social-security-wht-loan-sdk", "3.0.0");
        registerWaxDim(BuildConfig.class.getName(), info);
        registerWaxDim(SocialSecurityNeutronCallBackManager.class.getName(), info);
        registerWaxDim(SocialSecurityWhtLoanActivityLifeCyrcle.class.getName(), info);
        registerWaxDim(SocialSecurityWhtLoanSdkLauncher.class.getName(), info);
        registerWaxDim(SocialSecurityWhtLoanSdkManager.class.getName(), info);
        registerWaxDim(SocialSecurityWhtLoanSdkNeutronService.class.getName(), info);
    }
}

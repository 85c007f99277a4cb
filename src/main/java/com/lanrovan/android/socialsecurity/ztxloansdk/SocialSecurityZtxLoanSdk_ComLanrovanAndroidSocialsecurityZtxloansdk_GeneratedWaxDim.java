/*
 * Registers the class names of five classes in this package, including the empty BuildConfig,
 * under one WaxInfo built from this SDK's name and version. init receives 5, equal to the number
 * of registrations. @Keep keeps the class from being removed or renamed by code shrinking.
 */
package com.lanrovan.android.socialsecurity.ztxloansdk;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecurityZtxLoanSdk_ComLanrovanAndroidSocialsecurityZtxloansdk_GeneratedWaxDim extends WaxDim {
    public SocialSecurityZtxLoanSdk_ComLanrovanAndroidSocialsecurityZtxloansdk_GeneratedWaxDim() {
        super.init(5);
        WaxInfo waxInfo = new WaxInfo("social-security-ztx-loan-sdk", "2.0.0");
        registerWaxDim(BuildConfig.class.getName(), waxInfo);
        registerWaxDim(SocialSecurityNeutronCallBackManager.class.getName(), waxInfo);
        registerWaxDim(SocialSecurityZtxLoanSdkLauncher.class.getName(), waxInfo);
        registerWaxDim(SocialSecurityZtxLoanSdkManager.class.getName(), waxInfo);
        registerWaxDim(SocialSecurityZtxLoanSdkNeutronService.class.getName(), waxInfo);
    }
}

/*
 * Registers every class in this package, by its fully qualified class name, with one WaxInfo that
 * carries the module name and version 2.0.0.
 */
package com.lanrovan.android.socialsecurity.msjrloansdk;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecurityMsjrLoanSdk_ComLanrovanAndroidSocialsecurityMsjrloansdk_GeneratedWaxDim extends WaxDim {
    public SocialSecurityMsjrLoanSdk_ComLanrovanAndroidSocialsecurityMsjrloansdk_GeneratedWaxDim() {
        // The argument 5 equals the number of registerWaxDim calls below.
        super.init(5);
        // One WaxInfo instance is shared by all five registrations.
        WaxInfo waxInfo = new WaxInfo("social-security-msjr-loan-sdk", "2.0.0");
        registerWaxDim(com.lanrovan.android.socialsecurity.msjrloansdk.BuildConfig.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.socialsecurity.msjrloansdk.SocialSecurityMsjrLoanSdkLauncher.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.socialsecurity.msjrloansdk.SocialSecurityMsjrLoanSdkManager.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.socialsecurity.msjrloansdk.SocialSecurityMsjrLoanSdkNeutronService.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.socialsecurity.msjrloansdk.SocialSecurityNeutronCallBackManager.class.getName(), waxInfo);
    }
}

/*
 * Registers this package's Constant class, by class name, with a WaxInfo for module version 2.0.0.
 * init receives 1, the number of registrations.
 */
package com.lanrovan.android.socialsecurity.msjrloansdk.modle;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecurityMsjrLoanSdk_ComLanrovanAndroidSocialsecurityMsjrloansdkModle_GeneratedWaxDim extends WaxDim {
    public SocialSecurityMsjrLoanSdk_ComLanrovanAndroidSocialsecurityMsjrloansdkModle_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("social-security-msjr-loan-sdk", "2.0.0");
        registerWaxDim(com.lanrovan.android.socialsecurity.msjrloansdk.modle.Constant.class.getName(), waxInfo);
    }
}

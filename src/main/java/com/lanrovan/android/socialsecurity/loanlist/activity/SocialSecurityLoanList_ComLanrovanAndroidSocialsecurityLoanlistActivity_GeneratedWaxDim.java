/*
 * Registers the one activity class of this package under the module's WaxInfo; the count of one
 * passed to init matches the single registration.
 */
package com.lanrovan.android.socialsecurity.loanlist.activity;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep public class SocialSecurityLoanList_ComLanrovanAndroidSocialsecurityLoanlistActivity_GeneratedWaxDim extends WaxDim {

    public SocialSecurityLoanList_ComLanrovanAndroidSocialsecurityLoanlistActivity_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("social-security-loan-list", "3.0.0");
        registerWaxDim(SocialSecurityLivenessActivity.class.getName(), waxInfo);
    }

}

/*
 * Registers every class of the loan-list package under one WaxInfo that names the module and its
 * version. The count passed to init matches the nine registerWaxDim calls that follow, so keep the
 * two in step when the list changes.
 */
package com.lanrovan.android.socialsecurity.loanlist;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep public class SocialSecurityLoanList_ComLanrovanAndroidSocialsecurityLoanlist_GeneratedWaxDim extends WaxDim {

    public SocialSecurityLoanList_ComLanrovanAndroidSocialsecurityLoanlist_GeneratedWaxDim() {
        super.init(9);
        // This one WaxInfo instance is shared by all nine registrations.
        WaxInfo waxInfo = new WaxInfo("social-security-loan-list", "3.0.0");
        registerWaxDim(BuildConfig.class.getName(), waxInfo);
        registerWaxDim(Constant.class.getName(), waxInfo);
        registerWaxDim(JavaScriptCallHandlerManager.class.getName(), waxInfo);
        registerWaxDim(JsResponseCallbackManager.class.getName(), waxInfo);
        registerWaxDim(NativeEventConstant.class.getName(), waxInfo);
        registerWaxDim(NeutronConstant.class.getName(), waxInfo);
        registerWaxDim(SocialSecurityLoanListSDKLauncher.class.getName(), waxInfo);
        registerWaxDim(SocialSecurityLoanListSDKManager.class.getName(), waxInfo);
        registerWaxDim(SocialSecurityLoanListSDKNeutronService.class.getName(), waxInfo);
    }

}

/*
 * Registers the three JS call handler classes of this package with the WaxDim base, under module
 * info "social-security-loan-list", "3.0.0". init(3) runs before registration, and its argument
 * equals the number of classes registered below. All entries share one WaxInfo instance.
 */
package com.lanrovan.android.socialsecurity.loanlist.callhandler;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecurityLoanList_ComLanrovanAndroidSocialsecurityLoanlistCallhandler_GeneratedWaxDim extends WaxDim
{
    public SocialSecurityLoanList_ComLanrovanAndroidSocialsecurityLoanlistCallhandler_GeneratedWaxDim()
    {
        super.init(3);

        WaxInfo info = new WaxInfo("social-security-loan-list", "3.0.0");
        this.registerWaxDim(FaceIdentificationJsCallHandler.class.getName(), info);
        this.registerWaxDim(LBSLocationJsCallHandler.class.getName(), info);
        this.registerWaxDim(MultiPartUploadJsCallHandler.class.getName(), info);
    }
}

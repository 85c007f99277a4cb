/*
 * Registers the four data model classes of this package with WaxDim, under module info
 * "social-security-loan-list", "3.0.0". init(4) runs first, with the count of classes registered
 * below. Every entry shares one WaxInfo object.
 */
package com.lanrovan.android.socialsecurity.loanlist.data;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecurityLoanList_ComLanrovanAndroidSocialsecurityLoanlistData_GeneratedWaxDim extends WaxDim
{
    public SocialSecurityLoanList_ComLanrovanAndroidSocialsecurityLoanlistData_GeneratedWaxDim()
    {
        super.init(4);

        WaxInfo info = new WaxInfo("social-security-loan-list", "3.0.0");
        this.registerWaxDim(MultiPart.class.getName(), info);
        this.registerWaxDim(MultiPartBody.class.getName(), info);
        this.registerWaxDim(MultiPartHeader.class.getName(), info);
        this.registerWaxDim(MultiPartResult.class.getName(), info);
    }
}

/*
 * Registers the five listener and parser types of this package with WaxDim, under module info
 * "social-security-loan-list", "3.0.0". init(5) runs first, with the count of types registered
 * below. The interface OnMultiPartResponseListener is registered alongside the concrete classes,
 * and all of them share one WaxInfo.
 */
package com.lanrovan.android.socialsecurity.loanlist.listener;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecurityLoanList_ComLanrovanAndroidSocialsecurityLoanlistListener_GeneratedWaxDim extends WaxDim
{
    public SocialSecurityLoanList_ComLanrovanAndroidSocialsecurityLoanlistListener_GeneratedWaxDim()
    {
        super.init(5);

        WaxInfo info = new WaxInfo("social-security-loan-list", "3.0.0");
        this.registerWaxDim(MultiPartErrorListenerWrapper.class.getName(), info);
        this.registerWaxDim(MultiPartResponseListenerWrapper.class.getName(), info);
        this.registerWaxDim(MultiPartResponseParser.class.getName(), info);
        this.registerWaxDim(OnMultiPartResponseListener.class.getName(), info);
        this.registerWaxDim(SocialLocationListenerWrapper.class.getName(), info);
    }
}

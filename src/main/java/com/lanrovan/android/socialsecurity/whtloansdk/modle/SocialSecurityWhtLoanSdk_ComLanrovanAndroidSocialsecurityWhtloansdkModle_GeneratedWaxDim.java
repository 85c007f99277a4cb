/*
 * Registers the class names of Constant and NeedRefresh under one shared WaxInfo built from the
 * SDK name and version; the count of 2 passed to init equals the number of registrations that
 * follow.
 */
package com.lanrovan.android.socialsecurity.whtloansdk.modle;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecurityWhtLoanSdk_ComLanrovanAndroidSocialsecurityWhtloansdkModle_GeneratedWaxDim extends WaxDim {
    public SocialSecurityWhtLoanSdk_ComLanrovanAndroidSocialsecurityWhtloansdkModle_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("social-security-wht-loan-sdk", "3.0.0");
        registerWaxDim(Constant.class.getName(), waxInfo);
        registerWaxDim(NeedRefresh.class.getName(), waxInfo);
    }
}

/*
 * Registers BackToPageMiddleware's class name with the WaxDim base, paired with a WaxInfo holding
 * the SDK name and version; @Keep stops code shrinking from removing or renaming the class.
 */
package com.lanrovan.android.socialsecurity.whtloansdk.middleware;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecurityWhtLoanSdk_ComLanrovanAndroidSocialsecurityWhtloansdkMiddleware_GeneratedWaxDim extends WaxDim {
    public SocialSecurityWhtLoanSdk_ComLanrovanAndroidSocialsecurityWhtloansdkMiddleware_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("social-security-wht-loan-sdk", "3.0.0");
        registerWaxDim(BackToPageMiddleware.class.getName(), waxInfo);
    }
}

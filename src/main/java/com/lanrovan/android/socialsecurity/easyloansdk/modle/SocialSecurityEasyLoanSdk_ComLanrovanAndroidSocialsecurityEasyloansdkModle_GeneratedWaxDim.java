/*
 * Registers the class names of Constant and ProductCode with WaxDim, both under one WaxInfo built
 * from a name and a version string.
 */
package com.lanrovan.android.socialsecurity.easyloansdk.modle;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecurityEasyLoanSdk_ComLanrovanAndroidSocialsecurityEasyloansdkModle_GeneratedWaxDim extends WaxDim {
    
    public SocialSecurityEasyLoanSdk_ComLanrovanAndroidSocialsecurityEasyloansdkModle_GeneratedWaxDim() {
        // The 2 given to init equals the number of registerWaxDim calls that follow.
        super.init(2);
        WaxInfo info = new WaxInfo("social-security-easy-loan-sdk", "2.0.0");
        this.registerWaxDim(Constant.class.getName(), info);
        this.registerWaxDim(ProductCode.class.getName(), info);
    }
}

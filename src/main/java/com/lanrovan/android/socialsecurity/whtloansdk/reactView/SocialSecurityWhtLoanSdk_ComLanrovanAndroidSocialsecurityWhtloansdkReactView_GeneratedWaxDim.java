/*
 * Registers LivenessNoteModule's class name with the WaxDim base under a WaxInfo carrying the SDK
 * name and version; the init count of 1 matches the single registration.
 */
package com.lanrovan.android.socialsecurity.whtloansdk.reactView;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecurityWhtLoanSdk_ComLanrovanAndroidSocialsecurityWhtloansdkReactView_GeneratedWaxDim extends WaxDim {
    public SocialSecurityWhtLoanSdk_ComLanrovanAndroidSocialsecurityWhtloansdkReactView_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("social-security-wht-loan-sdk", "3.0.0");
        registerWaxDim(LivenessNoteModule.class.getName(), waxInfo);
    }
}

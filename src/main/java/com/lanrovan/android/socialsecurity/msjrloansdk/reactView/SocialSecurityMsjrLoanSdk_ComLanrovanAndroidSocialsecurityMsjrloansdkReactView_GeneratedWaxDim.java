/*
 * Registers both React Native module classes in this package, by class name, with one WaxInfo for
 * version 2.0.0. init receives 2, the number of registrations that follow.
 */
package com.lanrovan.android.socialsecurity.msjrloansdk.reactView;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecurityMsjrLoanSdk_ComLanrovanAndroidSocialsecurityMsjrloansdkReactView_GeneratedWaxDim extends WaxDim {
    public SocialSecurityMsjrLoanSdk_ComLanrovanAndroidSocialsecurityMsjrloansdkReactView_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("social-security-msjr-loan-sdk", "2.0.0");
        registerWaxDim(com.lanrovan.android.socialsecurity.msjrloansdk.reactView.InputMethodModle.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.socialsecurity.msjrloansdk.reactView.LivenessNoteModule.class.getName(), waxInfo);
    }
}

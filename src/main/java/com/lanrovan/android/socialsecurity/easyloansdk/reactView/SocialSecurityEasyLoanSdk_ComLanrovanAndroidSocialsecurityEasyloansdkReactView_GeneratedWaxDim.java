/*
 * Registers the LivenessNoteModule class name with WaxDim under a WaxInfo built from a name and a
 * version string.
 */
package com.lanrovan.android.socialsecurity.easyloansdk.reactView;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SocialSecurityEasyLoanSdk_ComLanrovanAndroidSocialsecurityEasyloansdkReactView_GeneratedWaxDim extends WaxDim {
    
    public SocialSecurityEasyLoanSdk_ComLanrovanAndroidSocialsecurityEasyloansdkReactView_GeneratedWaxDim() {
        // The 1 given to init matches the single registerWaxDim call below.
        super.init(1);
        WaxInfo info = new WaxInfo("social-security-easy-loan-sdk", "2.0.0");
        this.registerWaxDim(LivenessNoteModule.class.getName(), info);
    }
}

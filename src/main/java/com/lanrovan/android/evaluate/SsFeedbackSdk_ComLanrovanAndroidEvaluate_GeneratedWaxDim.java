/*
 * Registers nine classes of the evaluate package under one WaxInfo named ss-feedback-sdk; init is
 * called with 9, the same as the number of registerWaxDim calls. @Keep stops code shrinking from
 * removing the class.
 */
package com.lanrovan.android.evaluate;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SsFeedbackSdk_ComLanrovanAndroidEvaluate_GeneratedWaxDim extends WaxDim {
    public SsFeedbackSdk_ComLanrovanAndroidEvaluate_GeneratedWaxDim() {
        super.init(9);
        WaxInfo waxInfo = new WaxInfo("ss-feedback-sdk","2.0.3");
        registerWaxDim(EvaluateDialog.class.getName(), waxInfo);
        registerWaxDim(FeedBackSdkLauncher.class.getName(), waxInfo);
        registerWaxDim(FeedbackSdkManager.class.getName(), waxInfo);
        registerWaxDim(NotificationDialogActivity.class.getName(), waxInfo);
        registerWaxDim(SkyLineConstant.class.getName(), waxInfo);
        registerWaxDim(SkylineUtil.class.getName(), waxInfo);
        registerWaxDim(SocialSecurityEvaluateNeutronService.class.getName(), waxInfo);
        registerWaxDim(Toasty.class.getName(), waxInfo);
        registerWaxDim(Util.class.getName(), waxInfo);
    }
}

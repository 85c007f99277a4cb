/*
 * Registers both classes of this package under a single WaxInfo. The value passed to init equals
 * the number of registerWaxDim calls that follow it.
 */
package com.lanrovan.android.bbs.nano.tips.post.answer;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsNanoTipsPostAnswer_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsNanoTipsPostAnswer_GeneratedWaxDim() {
        super.init(2);
        WaxInfo info = new WaxInfo("sdk-bbs2", "9.3.0");
        registerWaxDim(BBSAnswerPreview.class.getName(), info);
registerWaxDim(NewAnswerPresenter.class.getName(), info);
    }
}

/*
 * Registers AnswerCommentPresenter under a WaxInfo. The value passed to init matches the single
 * registerWaxDim call that follows it.
 */
package com.lanrovan.android.bbs.nano.tips.post.comment;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsNanoTipsPostComment_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsNanoTipsPostComment_GeneratedWaxDim() {
        super.init(1);
        WaxInfo info = new WaxInfo("sdk-bbs2", "9.3.0");
        registerWaxDim(AnswerCommentPresenter.class.getName(), info);
    }
}

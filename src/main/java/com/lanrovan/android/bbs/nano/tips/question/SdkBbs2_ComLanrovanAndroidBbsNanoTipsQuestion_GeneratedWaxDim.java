/*
 * Registers eleven classes of this question-detail package with the WaxDim base, all under one
 * shared WaxInfo that carries a module name and a version string. @Keep keeps the class and its
 * constructor through code shrinking.
 */
package com.lanrovan.android.bbs.nano.tips.question;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsNanoTipsQuestion_GeneratedWaxDim extends WaxDim {

    public SdkBbs2_ComLanrovanAndroidBbsNanoTipsQuestion_GeneratedWaxDim() {
        // The base is initialised before any registerWaxDim call.
        super.init(11);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "9.3.0");
        // Each class is registered under its fully qualified name, so moving or renaming one of
        // these classes changes its key.
        registerWaxDim(BBSQuestionDetailPresenterImpl.class.getName(), waxInfo);
        registerWaxDim(BBSQuestionDetailRepositoryImpl.class.getName(), waxInfo);
        registerWaxDim(BBSQuestionDetailViewImpl.class.getName(), waxInfo);
        registerWaxDim(QuestionDetailActivity.class.getName(), waxInfo);
        registerWaxDim(QuestionDetailContract.class.getName(), waxInfo);
        registerWaxDim(ViewHolderAnswerAndFollowCount.class.getName(), waxInfo);
        registerWaxDim(ViewHolderAnswerContent.class.getName(), waxInfo);
        registerWaxDim(ViewHolderHeader.class.getName(), waxInfo);
        registerWaxDim(ViewHolderLoadMore.class.getName(), waxInfo);
        registerWaxDim(ViewHolderNoAnswer.class.getName(), waxInfo);
        registerWaxDim(ViewHolderQuestionContent.class.getName(), waxInfo);
    }
}

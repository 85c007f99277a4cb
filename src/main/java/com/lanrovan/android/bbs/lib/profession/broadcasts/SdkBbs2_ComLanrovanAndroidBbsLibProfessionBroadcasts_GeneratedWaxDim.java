/*
 * Registers the names of five classes from the broadcasts package, BBSBaseBroadcastReceiver among
 * them, with the WaxDim base, all under one shared WaxInfo. The value passed to init matches the
 * number of registerWaxDim calls.
 */
package com.lanrovan.android.bbs.lib.profession.broadcasts;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
public class SdkBbs2_ComLanrovanAndroidBbsLibProfessionBroadcasts_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsLibProfessionBroadcasts_GeneratedWaxDim() {
        super.init(5);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "9.3.0");
        registerWaxDim(BBSAnswerNewCommentBroadcastReceiver.class.getName(), waxInfo);
        registerWaxDim(BBSBaseBroadcastReceiver.class.getName(), waxInfo);
        registerWaxDim(BBSQuestionNewAnswerBroadcastReceiver.class.getName(), waxInfo);
        registerWaxDim(BBSThreadNewReplyBroadcastReceiver.class.getName(), waxInfo);
        registerWaxDim(BBSTipsLikeBroadcastReceiver.class.getName(), waxInfo);
    }
}

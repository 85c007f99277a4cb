/*
 * Registers the three types of the vote package (listener, middleware and vote value) with the
 * configuration SDK, all under one shared WaxInfo labelled "sdk-bbs2".
 */
package com.lanrovan.android.bbs.sdk.webview.vote;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkWebviewVote_GeneratedWaxDim extends WaxDim {

    public SdkBbs2_ComLanrovanAndroidBbsSdkWebviewVote_GeneratedWaxDim() {
        // The 3 passed to init equals the number of registerWaxDim calls below.
        super.init(3);
        WaxInfo info = new WaxInfo("sdk-bbs2", "9.3.0");
        registerWaxDim(BBSPostVoteListener.class.getName(), info);
        registerWaxDim(BBSPostVoteMiddleWare.class.getName(), info);
        registerWaxDim(BBSVoteVo.class.getName(), info);
    }
}

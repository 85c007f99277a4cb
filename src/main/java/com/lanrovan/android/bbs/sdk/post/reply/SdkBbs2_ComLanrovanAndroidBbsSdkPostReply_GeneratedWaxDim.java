/*
 * Registers ReplyPresenter under a WaxInfo through the WaxDim base class. init receives 1, which
 * equals the single registerWaxDim call that follows.
 */
package com.lanrovan.android.bbs.sdk.post.reply;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkPostReply_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkPostReply_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "9.3.0");
        registerWaxDim(com.lanrovan.android.bbs.sdk.post.reply.ReplyPresenter.class.getName(), waxInfo);
    }

}

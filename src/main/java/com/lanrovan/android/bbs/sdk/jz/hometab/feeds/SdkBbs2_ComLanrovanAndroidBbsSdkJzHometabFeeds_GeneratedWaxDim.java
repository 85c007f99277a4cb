/*
 * Registers the class names of BBSHomeTabFeedsAdapter and BBSHomeTabFeedsHolder with the WaxDim
 * base under one shared WaxInfo, after calling init(2).
 */
package com.lanrovan.android.bbs.sdk.jz.hometab.feeds;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkJzHometabFeeds_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkJzHometabFeeds_GeneratedWaxDim() {
        super.init(2);
        WaxInfo info = new WaxInfo("sdk-bbs2", "9.3.0");
        registerWaxDim(com.lanrovan.android.bbs.sdk.jz.hometab.feeds.BBSHomeTabFeedsAdapter.class.getName(), info);
        registerWaxDim(com.lanrovan.android.bbs.sdk.jz.hometab.feeds.BBSHomeTabFeedsHolder.class.getName(), info);
    }
}

/*
 * Registers the feeds adapter and feed holder classes with the WaxDim base under one shared
 * WaxInfo, after calling the base init.
 */
package com.lanrovan.android.bbs.sdk.tipstab.feeds;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkTipstabFeeds_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkTipstabFeeds_GeneratedWaxDim() {
        super.init(2);

        WaxInfo info = new WaxInfo("sdk-bbs2", "9.3.0");
        registerWaxDim(BBSTipsTabFeedsAdapter.class.getName(), info);
        registerWaxDim(BBSTipsTabFeedsHolder.class.getName(), info);


    }

}

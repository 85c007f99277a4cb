/*
 * Registers the class names of this package's feeds adapter and holder with WaxDim, both under one
 * WaxInfo built from the sdk-bbs2 name and version string.
 */
package com.lanrovan.android.bbs.sdk.hometab.feeds;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkHometabFeeds_GeneratedWaxDim extends WaxDim {

    public SdkBbs2_ComLanrovanAndroidBbsSdkHometabFeeds_GeneratedWaxDim() {
        super.init(2);

        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "9.3.0");

        registerWaxDim(BBSHomeTabFeedsAdapter.class.getName(), waxInfo);

        registerWaxDim(BBSHomeTabFeedsHolder.class.getName(), waxInfo);
    }
}

/*
 * Registers the banner adapter and holder class names with the WaxDim base under one shared
 * WaxInfo, after calling init(2). @Keep stops code shrinking from removing or renaming this class.
 */
package com.lanrovan.android.bbs.sdk.jz.hometab.banner;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkJzHometabBanner_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkJzHometabBanner_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "9.3.0");
        registerWaxDim("com.lanrovan.android.bbs.sdk.jz.hometab.banner.BBSTipsTabBannerAdapter", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.sdk.jz.hometab.banner.BBSTipsTabBannerHolder", waxInfo);
    }
}

/*
 * Registers the class names of BBSTipsTabBannerAdapter and BBSTipsTabBannerHolder with WaxDim,
 * both under one shared WaxInfo built in the constructor.
 */
package com.lanrovan.android.bbs.sdk.tipstab.banner;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkTipstabBanner_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkTipstabBanner_GeneratedWaxDim() {
      super.init(2);
      WaxInfo info = new WaxInfo("sdk-bbs2", "9.3.0");
      registerWaxDim(com.lanrovan.android.bbs.sdk.tipstab.banner.BBSTipsTabBannerAdapter.class.getName(), info);
      registerWaxDim(com.lanrovan.android.bbs.sdk.tipstab.banner.BBSTipsTabBannerHolder.class.getName(), info);
    }
}

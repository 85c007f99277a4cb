/*
 * Registers the adapter and holder class names, sharing one WaxInfo, with the WaxDim base; the
 * value passed to init equals the two registrations, and @Keep stops shrinking.
 */
package com.lanrovan.android.bbs.sdk.jz.hometab.button;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkJzHometabButton_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkJzHometabButton_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "9.3.0");
        registerWaxDim(BBSTipsTabButtonAdapter.class.getName(), waxInfo);
        registerWaxDim(BBSTipsTabButtonHolder.class.getName(),waxInfo);
    }
}

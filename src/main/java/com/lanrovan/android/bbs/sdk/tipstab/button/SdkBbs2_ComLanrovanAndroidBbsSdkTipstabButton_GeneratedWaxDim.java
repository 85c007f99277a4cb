/*
 * Registers the class names of the tip-tab button adapter and holder with the WaxDim base, both
 * under one WaxInfo built from a module name and a version string.
 */
package com.lanrovan.android.bbs.sdk.tipstab.button;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkTipstabButton_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkTipstabButton_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "9.3.0");
        registerWaxDim(BBSTipsTabButtonAdapter.class.getName(), waxInfo);
        registerWaxDim(BBSTipsTabButtonHolder.class.getName(), waxInfo);
    }
}

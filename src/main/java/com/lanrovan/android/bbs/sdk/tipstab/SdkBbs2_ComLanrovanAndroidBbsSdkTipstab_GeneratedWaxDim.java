/*
 * Registers each of the five tipstab classes with WaxDim by fully qualified name, all sharing one
 * WaxInfo for "sdk-bbs2". @Keep stops the shrinker from removing or renaming the class.
 */
package com.lanrovan.android.bbs.sdk.tipstab;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkTipstab_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkTipstab_GeneratedWaxDim() {
        // init runs before any registerWaxDim call.
        super.init(5);
        // One WaxInfo instance is shared by every registration below.
        WaxInfo info = new WaxInfo("sdk-bbs2","9.3.0");
        registerWaxDim("com.lanrovan.android.bbs.sdk.tipstab.BBSTipsTabContract",info);
        registerWaxDim("com.lanrovan.android.bbs.sdk.tipstab.BBSTipsTabFragment",info);
        registerWaxDim("com.lanrovan.android.bbs.sdk.tipstab.BBSTipsTabPresentImpl",info);
        registerWaxDim("com.lanrovan.android.bbs.sdk.tipstab.BBSTipsTabRepositoryImpl",info);
        registerWaxDim("com.lanrovan.android.bbs.sdk.tipstab.BBSTipsTabViewImpl",info);
    }
}

/*
 * Registers FaceMask and LivenessActivity by fully qualified class name with the WaxDim base,
 * sharing one WaxInfo.
 */
package com.velvitro.android.megvii.livenesslib;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 自动生成，请勿修改
 */
@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidMegviiLivenesslib_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidMegviiLivenesslib_GeneratedWaxDim() {
        // init gets two, the number of registerWaxDim calls that follow.
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(FaceMask.class.getName(), waxInfo);
        registerWaxDim(LivenessActivity.class.getName(), waxInfo);
    }
}

/*
 * Registers nine classes of this package, from Constant to ConUtil, with the WaxDim base, each
 * keyed by its fully qualified name and tied to one WaxInfo.
 */
package com.velvitro.android.megvii.livenesslib.util;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 自动生成，请勿修改
 */
@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidMegviiLivenesslibUtil_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidMegviiLivenesslibUtil_GeneratedWaxDim() {
        // Nine, one per registerWaxDim call below.
        super.init(9);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(Constant.class.getName(), waxInfo);
        // ICamera and SharedUtil here are this package's classes; the idcardlib util package
        // registers its own.
        registerWaxDim(ICamera.class.getName(), waxInfo);
        registerWaxDim(SharedUtil.class.getName(), waxInfo);
        registerWaxDim(IMediaPlayer.class.getName(), waxInfo);
        registerWaxDim(IFile.class.getName(), waxInfo);
        registerWaxDim(Screen.class.getName(), waxInfo);
        registerWaxDim(IDetection.class.getName(), waxInfo);
        registerWaxDim(SensorUtil.class.getName(), waxInfo);
        registerWaxDim(ConUtil.class.getName(), waxInfo);
    }
}

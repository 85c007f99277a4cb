/*
 * Registers five classes of this package by fully qualified name with the WaxDim base, all sharing
 * one WaxInfo.
 */
package com.velvitro.android.megvii.idcardlib.util;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 自动生成，请勿修改
 */
@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidMegviiIdcardlibUtil_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidMegviiIdcardlibUtil_GeneratedWaxDim() {
        // Five, one for each registerWaxDim call below.
        super.init(5);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(RotaterUtil.class.getName(), waxInfo);
        // With no imports, ICamera and SharedUtil resolve to classes in this package, not the
        // same-named ones under livenesslib.
        registerWaxDim(ICamera.class.getName(), waxInfo);
        registerWaxDim(SharedUtil.class.getName(), waxInfo);
        registerWaxDim(Util.class.getName(), waxInfo);
        registerWaxDim(MyTextView.class.getName(), waxInfo);
    }
}

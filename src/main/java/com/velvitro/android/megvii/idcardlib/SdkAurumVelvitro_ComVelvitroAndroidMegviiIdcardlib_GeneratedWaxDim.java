/*
 * Registers IDCardScanActivity by fully qualified name with the WaxDim base, using a WaxInfo built
 * in the constructor.
 */
package com.velvitro.android.megvii.idcardlib;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 自动生成，请勿修改
 */
@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidMegviiIdcardlib_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidMegviiIdcardlib_GeneratedWaxDim() {
        // The init count is one, matching the one registration.
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(IDCardScanActivity.class.getName(), waxInfo);
    }
}

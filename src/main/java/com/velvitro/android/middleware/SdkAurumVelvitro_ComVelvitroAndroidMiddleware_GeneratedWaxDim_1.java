/*
 * Registers only the class named R from this package with the WaxDim base, apart from the six in
 * the other middleware registration class.
 */
package com.velvitro.android.middleware;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 自动生成，请勿修改
 */
@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidMiddleware_GeneratedWaxDim_1 extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidMiddleware_GeneratedWaxDim_1() {
        // One, for the single registration below.
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(R.class.getName(), waxInfo);
    }
}

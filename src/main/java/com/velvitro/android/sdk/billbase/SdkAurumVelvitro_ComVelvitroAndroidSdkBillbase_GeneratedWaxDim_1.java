/*
 * The constructor calls init with 1 and then registers a single class name, that of R, under a new
 * WaxInfo. @Keep tells code shrinkers to keep the class.
 */
package com.velvitro.android.sdk.billbase;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSdkBillbase_GeneratedWaxDim_1 extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidSdkBillbase_GeneratedWaxDim_1() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(R.class.getName(), waxInfo);
    }
}

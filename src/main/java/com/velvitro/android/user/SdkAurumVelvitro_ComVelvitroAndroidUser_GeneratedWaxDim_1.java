/*
 * Registers the name of the class R in this package through the inherited registerWaxDim, under
 * one WaxInfo label.
 */
package com.velvitro.android.user;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidUser_GeneratedWaxDim_1
        extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidUser_GeneratedWaxDim_1() {
        // 1 for the single call below.
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(R.class.getName(), waxInfo);
    }
}

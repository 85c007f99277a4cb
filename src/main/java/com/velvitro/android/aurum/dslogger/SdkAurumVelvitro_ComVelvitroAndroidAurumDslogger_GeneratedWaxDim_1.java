/*
 * Registers the class R of this package by its fully qualified name under a WaxInfo record, after
 * calling init with 1.
 */
package com.velvitro.android.aurum.dslogger;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidAurumDslogger_GeneratedWaxDim_1 extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidAurumDslogger_GeneratedWaxDim_1() {

        // The 1 equals the single registration below.
        super.init(1);

        com.lanrovan.android.configsdk.vo.WaxInfo waxInfo = new com.lanrovan.android.configsdk.vo.WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(com.velvitro.android.aurum.dslogger.R.class.getName(), waxInfo);
    }
}

/*
 * Registers LoggerConfig, LoggerStore and DsLogger by class name under one WaxInfo record. init is
 * called first with 3, the number of registerWaxDim calls that follow.
 */
package com.velvitro.android.aurum.dslogger;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidAurumDslogger_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidAurumDslogger_GeneratedWaxDim() {

        super.init(3);

        com.lanrovan.android.configsdk.vo.WaxInfo waxInfo = new com.lanrovan.android.configsdk.vo.WaxInfo("sdk-aurum-velvitro", "5.2.15");
        // All three calls share the same WaxInfo instance.
        registerWaxDim(com.velvitro.android.aurum.dslogger.LoggerConfig.class.getName(), waxInfo);
        registerWaxDim(com.velvitro.android.aurum.dslogger.LoggerStore.class.getName(), waxInfo);
        registerWaxDim(com.velvitro.android.aurum.dslogger.DsLogger.class.getName(), waxInfo);
    }
}

/*
 * Registers LogUploader and LogRecord by fully qualified class name under one shared WaxInfo
 * record, after calling the WaxDim base init with 2.
 */
package com.velvitro.android.aurum.dslogger.core;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidAurumDsloggerCore_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidAurumDsloggerCore_GeneratedWaxDim() {

        // The 2 equals the number of registerWaxDim calls below.
        super.init(2);

        com.lanrovan.android.configsdk.vo.WaxInfo waxInfo = new com.lanrovan.android.configsdk.vo.WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(com.velvitro.android.aurum.dslogger.core.LogUploader.class.getName(), waxInfo);
        registerWaxDim(com.velvitro.android.aurum.dslogger.core.LogRecord.class.getName(), waxInfo);
    }
}

/*
 * Registers AurumEntry by fully qualified class name under a WaxInfo record, after the WaxDim base
 * init call with 1.
 */
package com.velvitro.android.aurum.core;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidAurumCore_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidAurumCore_GeneratedWaxDim() {

        // The 1 equals the single registration below.
        super.init(1);

        com.lanrovan.android.configsdk.vo.WaxInfo waxInfo = new com.lanrovan.android.configsdk.vo.WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(com.velvitro.android.aurum.core.AurumEntry.class.getName(), waxInfo);
    }
}

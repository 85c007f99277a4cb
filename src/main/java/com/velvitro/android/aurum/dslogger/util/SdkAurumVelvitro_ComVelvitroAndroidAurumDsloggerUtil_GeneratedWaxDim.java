/*
 * Registers LogUtils by its fully qualified class name under a WaxInfo record, after calling the
 * WaxDim base init with 1.
 */
package com.velvitro.android.aurum.dslogger.util;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidAurumDsloggerUtil_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidAurumDsloggerUtil_GeneratedWaxDim() {

        super.init(1);

        com.lanrovan.android.configsdk.vo.WaxInfo waxInfo = new com.lanrovan.android.configsdk.vo.WaxInfo("sdk-aurum-velvitro", "5.2.15");
        // The class literal makes the compiler check that LogUtils exists.
        registerWaxDim(com.velvitro.android.aurum.dslogger.util.LogUtils.class.getName(), waxInfo);
    }
}

/*
 * Registers the generated resource class R with WaxDim under the same module WaxInfo as its
 * companion class; init receives 1, matching the single registration.
 */
package com.velvitro.android.proton;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * auto generated file, please do not modify
 */
@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidProton_GeneratedWaxDim_1 extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidProton_GeneratedWaxDim_1() {
        super.init(1);
        WaxInfo info = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(R.class.getName(), info);

    }
}

/*
 * Registers this package's R class against the "sdk-aurum-velvitro" WaxInfo on construction.
 */
package com.veltarel;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVeltarel_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVeltarel_GeneratedWaxDim() {
        // One matches the single registration below.
        super.init(1);
        WaxInfo info = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        super.registerWaxDim(R.class.getName(), info);
    }
}

/*
 * Registers only class R of this package with the WaxDim base, after a count of one is passed to
 * init; the other registrar in this package covers six further classes.
 */
package com.velvitro.android.multimedia;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidMultimedia_GeneratedWaxDim_1 extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidMultimedia_GeneratedWaxDim_1() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(R.class.getName(), waxInfo);
    }
}

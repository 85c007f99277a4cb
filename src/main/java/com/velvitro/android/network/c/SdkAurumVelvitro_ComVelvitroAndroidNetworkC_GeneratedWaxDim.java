/*
 * Initialises the WaxDim base with a count of three, then registers a, c and b of this package in
 * that order, and they share one WaxInfo record.
 */
package com.velvitro.android.network.c;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidNetworkC_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidNetworkC_GeneratedWaxDim() {
        // Three matches the calls that follow.
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(a.class.getName(), waxInfo);
        registerWaxDim(c.class.getName(), waxInfo);
        registerWaxDim(b.class.getName(), waxInfo);
    }
}

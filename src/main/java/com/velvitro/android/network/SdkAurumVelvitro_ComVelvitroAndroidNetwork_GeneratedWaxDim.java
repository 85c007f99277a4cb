/*
 * Initialises the WaxDim base with a count of four and registers a_2, b_2, d and c_2 of this
 * package in that order under one shared WaxInfo.
 */
package com.velvitro.android.network;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidNetwork_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidNetwork_GeneratedWaxDim() {
        // Four matches the registration calls below.
        super.init(4);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(a_2.class.getName(), waxInfo);
        registerWaxDim(b_2.class.getName(), waxInfo);
        registerWaxDim(d.class.getName(), waxInfo);
        registerWaxDim(c_2.class.getName(), waxInfo);
    }
}

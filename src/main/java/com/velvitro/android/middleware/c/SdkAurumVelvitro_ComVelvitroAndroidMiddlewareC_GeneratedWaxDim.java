/*
 * Initialises the WaxDim base with a count of two, then registers classes a and b of this package
 * under one shared WaxInfo.
 */
package com.velvitro.android.middleware.c;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidMiddlewareC_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidMiddlewareC_GeneratedWaxDim() {
        super.init(2);
        // Both registration calls below reuse this one record.
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(a.class.getName(), waxInfo);
        registerWaxDim(b.class.getName(), waxInfo);
    }
}

/*
 * Registers the name of this package's R class with the WaxDim base under an sdk-aurum-velvitro
 * WaxInfo. @Keep blocks shrinker removal.
 */
package com.velvitro.android.gateway.core;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidGatewayCore_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidGatewayCore_GeneratedWaxDim() {
        // The count 1 matches that one registration.
        super.init(1);
        final WaxInfo info = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(R.class.getName(), info);
    }
}

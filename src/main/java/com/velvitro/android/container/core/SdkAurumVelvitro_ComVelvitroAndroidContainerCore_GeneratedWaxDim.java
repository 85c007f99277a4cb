/*
 * Registers CoreModule and CoreEntry with the WaxDim base on construction, both sharing one
 * sdk-aurum-velvitro WaxInfo instance. @Keep guards the class from shrinker removal.
 */
package com.velvitro.android.container.core;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidContainerCore_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidContainerCore_GeneratedWaxDim() {
        // init gets 2, the number of registerWaxDim calls that follow, so change both together.
        super.init(2);
        final WaxInfo info = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(CoreModule.class.getName(), info);
        registerWaxDim(CoreEntry.class.getName(), info);
    }
}

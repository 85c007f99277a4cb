/*
 * Registers ContainerUtils with the WaxDim base on construction under one sdk-aurum-velvitro
 * WaxInfo. @Keep keeps shrinkers from stripping the class.
 */
package com.velvitro.android.container.util;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidContainerUtil_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidContainerUtil_GeneratedWaxDim() {
        // The 1 matches the single registration that follows, so keep them equal.
        super.init(1);
        final WaxInfo info = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(ContainerUtils.class.getName(), info);
    }
}

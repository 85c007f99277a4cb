/*
 * Registers the three container classes, VelviTroConfig, VelviTro and VelviTroLauncher, under one
 * shared WaxInfo holding the SDK name and version, after passing 3 to init.
 */
package com.velvitro.android.container;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidContainer_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidContainer_GeneratedWaxDim() {
        super.init(3);

        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(VelviTroConfig.class.getName(), waxInfo);
        registerWaxDim(VelviTro.class.getName(), waxInfo);
        registerWaxDim(VelviTroLauncher.class.getName(), waxInfo);

    }
}

/*
 * Registers BaseComponent by its fully qualified class name under a WaxInfo record, after calling
 * the WaxDim base init with 1.
 */
package com.velvitro.android.aurum.core.base;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidAurumCoreBase_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidAurumCoreBase_GeneratedWaxDim() {

        super.init(1);

        com.lanrovan.android.configsdk.vo.WaxInfo waxInfo = new com.lanrovan.android.configsdk.vo.WaxInfo("sdk-aurum-velvitro", "5.2.15");
        // getName yields the package-qualified name, so the key differs from other packages'
        // same-named classes.
        registerWaxDim(com.velvitro.android.aurum.core.base.BaseComponent.class.getName(), waxInfo);
    }
}

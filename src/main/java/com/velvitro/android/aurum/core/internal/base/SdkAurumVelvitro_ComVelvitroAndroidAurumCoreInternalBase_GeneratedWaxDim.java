/*
 * Registers InternalBaseComponent by its fully qualified class name under a WaxInfo record, after
 * calling init with 1.
 */
package com.velvitro.android.aurum.core.internal.base;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidAurumCoreInternalBase_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidAurumCoreInternalBase_GeneratedWaxDim() {

        // The 1 equals the single registerWaxDim call that follows.
        super.init(1);

        com.lanrovan.android.configsdk.vo.WaxInfo waxInfo = new com.lanrovan.android.configsdk.vo.WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(com.velvitro.android.aurum.core.internal.base.InternalBaseComponent.class.getName(), waxInfo);
    }
}

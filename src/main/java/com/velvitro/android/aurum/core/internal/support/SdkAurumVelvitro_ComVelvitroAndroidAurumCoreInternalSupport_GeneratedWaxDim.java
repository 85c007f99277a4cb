/*
 * Registers InternalSupportComponent by its fully qualified class name under a WaxInfo record,
 * after calling init with 1.
 */
package com.velvitro.android.aurum.core.internal.support;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidAurumCoreInternalSupport_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidAurumCoreInternalSupport_GeneratedWaxDim() {

        super.init(1);

        com.lanrovan.android.configsdk.vo.WaxInfo waxInfo = new com.lanrovan.android.configsdk.vo.WaxInfo("sdk-aurum-velvitro", "5.2.15");
        // getName returns the class's name as it is at runtime, which changes if the class is
        // renamed.
        registerWaxDim(com.velvitro.android.aurum.core.internal.support.InternalSupportComponent.class.getName(), waxInfo);
    }
}

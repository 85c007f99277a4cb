/*
 * Registers PermissionEpsilonDim and PermissionDeltaDim by class name with the WaxDim base, both
 * under one WaxInfo for sdk-aurum-velvitro 5.2.15.
 */
package com.velvitro.android.permission.tertiary;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidPermissionTertiary_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidPermissionTertiary_GeneratedWaxDim() {
        // init runs before registration with 2, matching the two classes registered below, which
        // share the same WaxInfo object.
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
    registerWaxDim(PermissionEpsilonDim.class.getName(), waxInfo);
    registerWaxDim(PermissionDeltaDim.class.getName(), waxInfo);
    }

}

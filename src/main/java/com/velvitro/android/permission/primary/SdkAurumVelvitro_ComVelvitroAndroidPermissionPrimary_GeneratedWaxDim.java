/*
 * Registers PermissionAlphaDim and PermissionBetaDim by class name with the WaxDim base, tagging
 * both with one shared WaxInfo for sdk-aurum-velvitro 5.2.15.
 */
package com.velvitro.android.permission.primary;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidPermissionPrimary_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidPermissionPrimary_GeneratedWaxDim() {
        // init runs before any registration, with 2 matching the two registerWaxDim calls below.
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
    registerWaxDim(PermissionAlphaDim.class.getName(), waxInfo);
    registerWaxDim(PermissionBetaDim.class.getName(), waxInfo);
    }

}

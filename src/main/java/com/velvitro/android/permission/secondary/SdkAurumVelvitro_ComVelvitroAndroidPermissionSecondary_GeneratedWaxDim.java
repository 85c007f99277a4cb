/*
 * Registers PermissionGammaDim by class name with the WaxDim base under a WaxInfo for
 * sdk-aurum-velvitro 5.2.15.
 */
package com.velvitro.android.permission.secondary;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidPermissionSecondary_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidPermissionSecondary_GeneratedWaxDim() {
        // init runs first, with 1 matching the single registerWaxDim call that follows.
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
    registerWaxDim(PermissionGammaDim.class.getName(), waxInfo);
    }

}

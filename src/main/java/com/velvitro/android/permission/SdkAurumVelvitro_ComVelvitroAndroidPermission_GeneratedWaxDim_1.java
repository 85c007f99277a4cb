/*
 * Registers class R of this package with the WaxDim base after it initialises the base with a
 * count of one; the other registrar in this package covers a_2.
 */
package com.velvitro.android.permission;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidPermission_GeneratedWaxDim_1 extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidPermission_GeneratedWaxDim_1() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(R.class.getName(), waxInfo);
    }
}

/*
 * Registers class a_2 of this package with the WaxDim base after it initialises the base with a
 * count of one, using a new WaxInfo record.
 */
package com.velvitro.android.permission;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidPermission_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidPermission_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(a_2.class.getName(), waxInfo);
    }
}

/*
 * Registers this package's R class against an "sdk-aurum-velvitro" WaxInfo when constructed.
 */
package com.velvitro.android.andpermission;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidAndpermission_GeneratedWaxDim_1 extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidAndpermission_GeneratedWaxDim_1() {
        // The count of one matches the single registration that follows.
        super.init(1);
        WaxInfo info = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        super.registerWaxDim(R.class.getName(), info);
    }
}

/*
 * Registers PermissionUtils by its fully qualified name under a WaxInfo record, after calling the
 * WaxDim base init with 1.
 */
package com.velvitro.android.andpermission.util;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidAndpermissionUtil_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidAndpermissionUtil_GeneratedWaxDim() {

        super.init(1);

        com.lanrovan.android.configsdk.vo.WaxInfo waxInfo = new com.lanrovan.android.configsdk.vo.WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(com.velvitro.android.andpermission.util.PermissionUtils.class.getName(), waxInfo);
    }
}

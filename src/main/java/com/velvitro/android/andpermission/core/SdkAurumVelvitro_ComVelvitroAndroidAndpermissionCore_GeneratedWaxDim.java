/*
 * Registers six classes of this package with the WaxDim base class, all under one shared WaxInfo
 * record. The constructor first calls init, then passes each class's fully qualified name and that
 * record to registerWaxDim.
 */
package com.velvitro.android.andpermission.core;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidAndpermissionCore_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidAndpermissionCore_GeneratedWaxDim() {

        // The argument 6 equals the number of registerWaxDim calls below.
        super.init(6);

        com.lanrovan.android.configsdk.vo.WaxInfo waxInfo = new com.lanrovan.android.configsdk.vo.WaxInfo("sdk-aurum-velvitro", "5.2.15");
        // Class literals let the compiler check that each class exists; getName returns its name
        // as it is at runtime.
        registerWaxDim(com.velvitro.android.andpermission.core.PermissionChecker.class.getName(), waxInfo);
        registerWaxDim(com.velvitro.android.andpermission.core.PermissionManager.class.getName(), waxInfo);
        registerWaxDim(com.velvitro.android.andpermission.core.PermissionRequest.class.getName(), waxInfo);
        registerWaxDim(com.velvitro.android.andpermission.core.PermissionCallback.class.getName(), waxInfo);
        registerWaxDim(com.velvitro.android.andpermission.core.PermissionOptions.class.getName(), waxInfo);
        registerWaxDim(com.velvitro.android.andpermission.core.PermissionResult.class.getName(), waxInfo);
    }
}

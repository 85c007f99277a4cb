/*
 * Registers SupportHandler and SupportProvider by class name under one WaxInfo record, after
 * calling init with 2, the number of registrations made here.
 */
package com.velvitro.android.andpermission.support;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidAndpermissionSupport_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidAndpermissionSupport_GeneratedWaxDim() {

        super.init(2);

        com.lanrovan.android.configsdk.vo.WaxInfo waxInfo = new com.lanrovan.android.configsdk.vo.WaxInfo("sdk-aurum-velvitro", "5.2.15");
        // Using class literals rather than string names means renaming either class in source
        // updates the key it is registered under.
        registerWaxDim(com.velvitro.android.andpermission.support.SupportHandler.class.getName(), waxInfo);
        registerWaxDim(com.velvitro.android.andpermission.support.SupportProvider.class.getName(), waxInfo);
    }
}

/*
 * Registers BaseHandler and BaseProvider under one shared WaxInfo record, after calling init with
 * 2, the number of registerWaxDim calls that follow.
 */
package com.velvitro.android.andpermission.internal.base;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidAndpermissionInternalBase_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidAndpermissionInternalBase_GeneratedWaxDim() {

        super.init(2);

        com.lanrovan.android.configsdk.vo.WaxInfo waxInfo = new com.lanrovan.android.configsdk.vo.WaxInfo("sdk-aurum-velvitro", "5.2.15");
        // Both calls pass the same WaxInfo instance, so both entries carry one name and version
        // pair.
        registerWaxDim(com.velvitro.android.andpermission.internal.base.BaseHandler.class.getName(), waxInfo);
        registerWaxDim(com.velvitro.android.andpermission.internal.base.BaseProvider.class.getName(), waxInfo);
    }
}

/*
 * Registers ExtensionBinder and ExtensionSubscriber under their getName() strings, both tied to a
 * single WaxInfo built once in the constructor.
 */
package com.velvitro.android.lib.extension.binding;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 自动生成，请勿修改
 */
@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidLibExtensionBinding_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidLibExtensionBinding_GeneratedWaxDim() {
        // Two, matching the registerWaxDim calls that follow.
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(ExtensionBinder.class.getName(), waxInfo);
        registerWaxDim(ExtensionSubscriber.class.getName(), waxInfo);
    }
}

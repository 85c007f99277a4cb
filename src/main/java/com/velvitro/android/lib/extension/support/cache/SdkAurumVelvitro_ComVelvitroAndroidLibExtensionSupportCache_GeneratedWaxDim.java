/*
 * Registers only CacheEntry, keyed by its fully qualified class name, with the WaxDim base.
 */
package com.velvitro.android.lib.extension.support.cache;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 自动生成，请勿修改
 */
@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidLibExtensionSupportCache_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidLibExtensionSupportCache_GeneratedWaxDim() {
        // One, since a single class is registered below.
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(CacheEntry.class.getName(), waxInfo);
    }
}

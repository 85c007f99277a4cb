/*
 * Registers the MarketType annotation type with the WaxDim base on construction under an
 * sdk-aurum-velvitro WaxInfo. @Keep shields this class from shrinking.
 */
package com.velvitro.android.container.router;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidContainerRouter_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidContainerRouter_GeneratedWaxDim() {
        // The 1 matches the one registration below, so keep them equal.
        super.init(1);
        final WaxInfo info = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(MarketType.class.getName(), info);
    }
}

/*
 * Registers SupportEntry and SupportModule with the WaxDim base when built, sharing a single
 * sdk-aurum-velvitro WaxInfo. @Keep prevents shrinker removal.
 */
package com.velvitro.android.container.support;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidContainerSupport_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidContainerSupport_GeneratedWaxDim() {
        // init receives 2, matching the two registerWaxDim calls, so update it along with them.
        super.init(2);
        final WaxInfo info = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(SupportEntry.class.getName(), info);
        registerWaxDim(SupportModule.class.getName(), info);
    }
}

/*
 * Registers BaseGateway with the WaxDim base on construction, tagged with an sdk-aurum-velvitro
 * WaxInfo. @Keep stops shrinkers from removing the class.
 */
package com.velvitro.android.gateway.core.base;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidGatewayCoreBase_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidGatewayCoreBase_GeneratedWaxDim() {
        // The 1 matches the single registerWaxDim call, so keep them equal.
        super.init(1);
        final WaxInfo info = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(BaseGateway.class.getName(), info);
    }
}

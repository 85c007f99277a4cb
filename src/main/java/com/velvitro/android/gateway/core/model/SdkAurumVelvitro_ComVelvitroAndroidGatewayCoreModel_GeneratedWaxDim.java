/*
 * Registers GatewayModel, GatewayParams and GatewayResult with the WaxDim base on construction,
 * sharing one sdk-aurum-velvitro WaxInfo. @Keep shields the class from shrinking.
 */
package com.velvitro.android.gateway.core.model;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidGatewayCoreModel_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidGatewayCoreModel_GeneratedWaxDim() {
        // 3 matches the three registerWaxDim calls, so keep them equal.
        super.init(3);
        final WaxInfo info = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(GatewayModel.class.getName(), info);
        registerWaxDim(GatewayParams.class.getName(), info);
        registerWaxDim(GatewayResult.class.getName(), info);
    }
}

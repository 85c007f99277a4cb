/*
 * Registers the name of this package's R class with the WaxDim base under an sdk-aurum-velvitro
 * WaxInfo, apart from the other five jsbridge registrations. @Keep prevents shrinking.
 */
package com.velvitro.android.gateway.jsbridge;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidGatewayJsbridge_GeneratedWaxDim_1 extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidGatewayJsbridge_GeneratedWaxDim_1() {
        // The 1 matches the lone registration below, so keep them equal.
        super.init(1);
        final WaxInfo info = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(R.class.getName(), info);
    }
}

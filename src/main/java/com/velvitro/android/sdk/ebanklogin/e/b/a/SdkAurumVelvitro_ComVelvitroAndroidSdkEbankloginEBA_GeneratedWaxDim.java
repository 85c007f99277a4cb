/*
 * Registers eight classes of this same package, seven handlers and ConsentData, by binary name
 * through the inherited registerWaxDim, after init receives the entry count; all eight calls share
 * one WaxInfo.
 */
package com.velvitro.android.sdk.ebanklogin.e.b.a;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSdkEbankloginEBA_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidSdkEbankloginEBA_GeneratedWaxDim(){
        // 8 equals the eight registerWaxDim calls that follow.
        super.init(8);

        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");

		registerWaxDim(EbaHandlerA.class.getName(), waxInfo);

		registerWaxDim(EbaHandlerE.class.getName(), waxInfo);

		registerWaxDim(EbaHandlerH.class.getName(), waxInfo);

		registerWaxDim(EbaHandlerD.class.getName(), waxInfo);

		registerWaxDim(EbaHandlerB.class.getName(), waxInfo);

		registerWaxDim(EbaHandlerF.class.getName(), waxInfo);

		registerWaxDim(ConsentData.class.getName(), waxInfo);

		registerWaxDim(EbaHandlerG.class.getName(), waxInfo);

	}
}

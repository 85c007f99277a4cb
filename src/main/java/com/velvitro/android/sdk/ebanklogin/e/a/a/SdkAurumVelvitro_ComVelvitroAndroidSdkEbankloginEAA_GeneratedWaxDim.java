/*
 * Registers eight handler classes of this same package by binary name through the inherited
 * registerWaxDim when constructed; init first receives the entry count, and all eight calls share
 * one WaxInfo object.
 */
package com.velvitro.android.sdk.ebanklogin.e.a.a;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSdkEbankloginEAA_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidSdkEbankloginEAA_GeneratedWaxDim(){
        // 8 equals the eight registerWaxDim calls that follow.
        super.init(8);

        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");

		registerWaxDim(EaaHandlerH.class.getName(), waxInfo);

		registerWaxDim(EaaHandlerF.class.getName(), waxInfo);

		registerWaxDim(EaaHandlerD.class.getName(), waxInfo);

		registerWaxDim(EaaHandlerG.class.getName(), waxInfo);

		registerWaxDim(EaaHandlerE.class.getName(), waxInfo);

		registerWaxDim(EaaHandlerC.class.getName(), waxInfo);

		registerWaxDim(EaaHandlerB.class.getName(), waxInfo);

		registerWaxDim(EaaHandlerA.class.getName(), waxInfo);

	}
}

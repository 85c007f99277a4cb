/*
 * Registers ExitEvent from this same package by binary name through the inherited registerWaxDim,
 * after calling init with 1, the number of registrations made.
 */
package com.velvitro.android.sdk.ebanklogin.d;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSdkEbankloginD_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidSdkEbankloginD_GeneratedWaxDim(){
        super.init(1);

        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");

		registerWaxDim(ExitEvent.class.getName(), waxInfo);

	}
}

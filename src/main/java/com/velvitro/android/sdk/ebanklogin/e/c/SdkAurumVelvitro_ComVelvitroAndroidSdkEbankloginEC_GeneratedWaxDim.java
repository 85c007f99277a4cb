/*
 * Registers two classes of this same package, ModuleECFeatureB and then ModuleECFeatureA, by
 * binary name through the inherited registerWaxDim, after calling init with 2, the number of
 * registrations; both calls share one WaxInfo.
 */
package com.velvitro.android.sdk.ebanklogin.e.c;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSdkEbankloginEC_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidSdkEbankloginEC_GeneratedWaxDim(){
        super.init(2);

        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");

		registerWaxDim(ModuleECFeatureB.class.getName(), waxInfo);

		registerWaxDim(ModuleECFeatureA.class.getName(), waxInfo);

	}
}

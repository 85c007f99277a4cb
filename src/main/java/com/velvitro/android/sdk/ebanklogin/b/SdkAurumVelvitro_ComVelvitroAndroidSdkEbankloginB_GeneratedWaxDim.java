/*
 * Registers two classes of this same package, ModuleBFeatureB and then ModuleBFeatureA, by binary
 * name through the inherited registerWaxDim, after calling init with 2, the number of
 * registrations; both calls share one WaxInfo.
 */
package com.velvitro.android.sdk.ebanklogin.b;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSdkEbankloginB_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidSdkEbankloginB_GeneratedWaxDim(){
        super.init(2);

        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");

		registerWaxDim(ModuleBFeatureB.class.getName(), waxInfo);

		registerWaxDim(ModuleBFeatureA.class.getName(), waxInfo);

	}
}

/*
 * Registers seven classes of this same package, including BankNameFormatter and KeyboardHelper, by
 * binary name through the inherited registerWaxDim, after init receives the entry count; one
 * WaxInfo serves all seven calls.
 */
package com.velvitro.android.sdk.ebanklogin.f;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSdkEbankloginF_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidSdkEbankloginF_GeneratedWaxDim(){
        // 7 equals the seven registerWaxDim calls that follow.
        super.init(7);

        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");

		registerWaxDim(ModuleFFeatureD.class.getName(), waxInfo);

		registerWaxDim(ModuleFFeatureF.class.getName(), waxInfo);

		registerWaxDim(ModuleFFeatureE.class.getName(), waxInfo);

		registerWaxDim(BankNameFormatter.class.getName(), waxInfo);

		registerWaxDim(ModuleFFeatureG.class.getName(), waxInfo);

		registerWaxDim(KeyboardHelper.class.getName(), waxInfo);

		registerWaxDim(ModuleFFeatureB.class.getName(), waxInfo);

	}
}

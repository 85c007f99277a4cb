/*
 * Registers five activity classes from this same package, by binary class name, through the
 * inherited registerWaxDim when an instance is constructed; init is called first with the entry
 * count.
 */
package com.velvitro.android.sdk.ebanklogin.app.activity;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSdkEbankloginAppActivity_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidSdkEbankloginAppActivity_GeneratedWaxDim(){
        // 5 matches the five registerWaxDim calls below.
        super.init(5);

        // One WaxInfo is built here, and the same object goes to every registration below.
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");

		// Classes register by binary name, such as
		// "com.velvitro.android.sdk.ebanklogin.app.activity.NbkNameExplainActivity".
		registerWaxDim(NbkNameExplainActivity.class.getName(), waxInfo);

		registerWaxDim(BAAHolderActivity.class.getName(), waxInfo);

		registerWaxDim(BillImportActivity.class.getName(), waxInfo);

		registerWaxDim(BankParseActivity.class.getName(), waxInfo);

		registerWaxDim(NbkLoginActivity.class.getName(), waxInfo);

	}
}

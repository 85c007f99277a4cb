/*
 * Registers the two adapter classes of this package with WaxDim under one shared WaxInfo. The
 * count passed to init, 2, equals the number of registerWaxDim calls.
 */
package com.lanrovan.android.sdkemaillogin.adapter;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEmailLogin_ComLanrovanAndroidSdkemailloginAdapter_GeneratedWaxDim extends WaxDim {
	public SdkEmailLogin_ComLanrovanAndroidSdkemailloginAdapter_GeneratedWaxDim() {
		super.init(2);
		WaxInfo info = new WaxInfo("sdk-email-login", "8.0.18");
		registerWaxDim(ErHasOldAdapter.class.getName(), info);
		registerWaxDim(ErMailBrandAdapter.class.getName(), info);
	}
}

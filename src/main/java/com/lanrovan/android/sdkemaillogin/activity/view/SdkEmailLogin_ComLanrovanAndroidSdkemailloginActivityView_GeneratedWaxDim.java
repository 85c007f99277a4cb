/*
 * Registers three view classes of this package with the WaxDim base class. All three share one
 * WaxInfo built from the module name and a second string. The value passed to init, 3, equals the
 * number of registerWaxDim calls that follow.
 */
package com.lanrovan.android.sdkemaillogin.activity.view;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEmailLogin_ComLanrovanAndroidSdkemailloginActivityView_GeneratedWaxDim extends WaxDim {
	public SdkEmailLogin_ComLanrovanAndroidSdkemailloginActivityView_GeneratedWaxDim() {
		super.init(3);
		WaxInfo info = new WaxInfo("sdk-email-login", "8.0.18");
		registerWaxDim(ErEmailParseView.class.getName(), info);
		registerWaxDim(ErImportEmailView.class.getName(), info);
		registerWaxDim(ErMvpView.class.getName(), info);
	}
}

/*
 * Registers five bridge types with WaxDim, all under one shared WaxInfo. These are the
 * result-listener interface, three implementation classes and IQQRefresh. The init count of 5
 * equals the number of registerWaxDim calls.
 */
package com.lanrovan.android.sdkemaillogin.bridge;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEmailLogin_ComLanrovanAndroidSdkemailloginBridge_GeneratedWaxDim extends WaxDim {
	public SdkEmailLogin_ComLanrovanAndroidSdkemailloginBridge_GeneratedWaxDim() {
		super.init(5);
		WaxInfo info = new WaxInfo("sdk-email-login", "8.0.18");
		registerWaxDim(ErEmailLoginWebOnResultListener.class.getName(), info);
		registerWaxDim(ErEmailRefreshCallBackImp.class.getName(), info);
		registerWaxDim(ErEmailRefreshImp.class.getName(), info);
		registerWaxDim(ErShowSuccessImp.class.getName(), info);
		registerWaxDim(IQQRefresh.class.getName(), info);
	}
}

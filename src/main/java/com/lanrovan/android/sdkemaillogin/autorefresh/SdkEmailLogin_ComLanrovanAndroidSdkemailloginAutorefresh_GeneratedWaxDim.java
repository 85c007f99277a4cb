/*
 * Registers ErAutoRefreshWrap and the IAutoRefresh interface with WaxDim under one shared WaxInfo.
 * The init count of 2 equals the number of registerWaxDim calls.
 */
package com.lanrovan.android.sdkemaillogin.autorefresh;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEmailLogin_ComLanrovanAndroidSdkemailloginAutorefresh_GeneratedWaxDim extends WaxDim {
	public SdkEmailLogin_ComLanrovanAndroidSdkemailloginAutorefresh_GeneratedWaxDim() {
		super.init(2);
		WaxInfo info = new WaxInfo("sdk-email-login", "8.0.18");
		registerWaxDim(ErAutoRefreshWrap.class.getName(), info);
		registerWaxDim(IAutoRefresh.class.getName(), info);
	}
}

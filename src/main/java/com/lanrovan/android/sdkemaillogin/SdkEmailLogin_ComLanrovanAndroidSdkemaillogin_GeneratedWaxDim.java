/*
 * Registers five classes of this package, from BuildConfig to ErRefreshObserver, with WaxDim under
 * one shared WaxInfo holding the module name and version; init(5) runs before the five
 * registerWaxDim calls.
 */
package com.lanrovan.android.sdkemaillogin;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep public class SdkEmailLogin_ComLanrovanAndroidSdkemaillogin_GeneratedWaxDim extends WaxDim { public SdkEmailLogin_ComLanrovanAndroidSdkemaillogin_GeneratedWaxDim() { super.init(5); WaxInfo wax = new WaxInfo("sdk-email-login", "8.0.18"); this.registerWaxDim(BuildConfig.class.getName(),wax); this.registerWaxDim(EmailRefreshLauncher.class.getName(),wax); this.registerWaxDim(EmailRefreshNeutronService.class.getName(),wax); this.registerWaxDim(EmailRefreshSDK.class.getName(),wax); this.registerWaxDim(ErRefreshObserver.class.getName(),wax); } }

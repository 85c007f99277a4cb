/*
 * Registers the jsbridge handler class by its fully qualified name with a module info of name and
 * version, and init gets 1 to match that single registration.
 */
package com.lanrovan.android.sdkloanlogin.jsbridge;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkLoanLogin_ComLanrovanAndroidSdkloanloginJsbridge_GeneratedWaxDim extends WaxDim {
    public SdkLoanLogin_ComLanrovanAndroidSdkloanloginJsbridge_GeneratedWaxDim() {
        super.init(1);
        WaxInfo context = new WaxInfo("sdk-loan-login", "3.0.0");

        registerWaxDim("com.lanrovan.android.sdkloanlogin.jsbridge.SllGoToDetailHandler", context);
    }
}

/*
 * Registers the single middleware class name, SllLoanInputAgainMiddleWare, with a module info of
 * name and version, and init receives 1 to match that one registration.
 */
package com.lanrovan.android.sdkloanlogin.middleware;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkLoanLogin_ComLanrovanAndroidSdkloanloginMiddleware_GeneratedWaxDim extends WaxDim {
    public SdkLoanLogin_ComLanrovanAndroidSdkloanloginMiddleware_GeneratedWaxDim() {
        super.init(1);
        WaxInfo context = new WaxInfo("sdk-loan-login", "3.0.0");

        registerWaxDim("com.lanrovan.android.sdkloanlogin.middleware.SllLoanInputAgainMiddleWare", context);
    }
}

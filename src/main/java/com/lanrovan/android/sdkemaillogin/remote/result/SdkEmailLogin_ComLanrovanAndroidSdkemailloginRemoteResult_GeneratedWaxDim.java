/*
 * Registers this package's two types, ErJsonConvertable and ErResponseStatus, with the WaxDim base
 * under one shared WaxInfo that holds the module name and version string. init is called first
 * with 2, the same number as the registrations that follow.
 */
package com.lanrovan.android.sdkemaillogin.remote.result;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * BY AUTO GENERATED
 * DON'T MODIFIED IT!
 **/
@Keep
public class SdkEmailLogin_ComLanrovanAndroidSdkemailloginRemoteResult_GeneratedWaxDim extends WaxDim {

    public SdkEmailLogin_ComLanrovanAndroidSdkemailloginRemoteResult_GeneratedWaxDim() {
        super();
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-email-login", "8.0.18");
        registerWaxDim("com.lanrovan.android.sdkemaillogin.remote.result.ErJsonConvertable", waxInfo);
        registerWaxDim("com.lanrovan.android.sdkemaillogin.remote.result.ErResponseStatus", waxInfo);
    }
}

/*
 * Registers the two listener classes of this package under one WaxInfo holding the module name and
 * version string; the 2 passed to init matches the two registerWaxDim calls.
 */
package com.lanrovan.android.sdkmanuallogin.remote.listener;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * 接口回调相关
 */
@Keep
public class SdkManualLogin_ComLanrovanAndroidSdkmanualloginRemoteListener_GeneratedWaxDim extends WaxDim {
    public SdkManualLogin_ComLanrovanAndroidSdkmanualloginRemoteListener_GeneratedWaxDim() {
        super.init(2);

        WaxInfo waxInfo = null;
        waxInfo = new WaxInfo("sdk-manual-login", "4.0.2");
        registerWaxDim(SmlErrorListener.class.getName(), waxInfo);
        registerWaxDim(SmlResponseListener.class.getName(), waxInfo);
    }
}

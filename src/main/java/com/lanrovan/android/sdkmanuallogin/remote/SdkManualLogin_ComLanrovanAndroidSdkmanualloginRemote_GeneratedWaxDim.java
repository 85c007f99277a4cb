/*
 * Registers the four remote-package classes of this module under one WaxInfo built from the module
 * name and its version string; init receives 4, matching the four registerWaxDim calls that
 * follow.
 */
package com.lanrovan.android.sdkmanuallogin.remote;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkManualLogin_ComLanrovanAndroidSdkmanualloginRemote_GeneratedWaxDim extends WaxDim {
    public SdkManualLogin_ComLanrovanAndroidSdkmanualloginRemote_GeneratedWaxDim() {
        super.init(4);

        WaxInfo waxInfo = null;
        waxInfo = new WaxInfo("sdk-manual-login", "4.0.2");
        registerWaxDim(SmlRemoteClient.class.getName(), waxInfo);
        registerWaxDim(SmlRemoteConfig.class.getName(), waxInfo);
        registerWaxDim(SmlRepositoryUtils.class.getName(), waxInfo);
        registerWaxDim(SmlRxRemoteUtils.class.getName(), waxInfo);
    }
}

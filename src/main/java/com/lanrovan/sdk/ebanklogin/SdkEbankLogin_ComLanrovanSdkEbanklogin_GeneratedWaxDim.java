/*
 * Registers the eight classes of this package under one WaxInfo, built from the module name and a
 * version string, through the WaxDim base class.
 */
package com.lanrovan.sdk.ebanklogin;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEbankLogin_ComLanrovanSdkEbanklogin_GeneratedWaxDim extends WaxDim {

    public SdkEbankLogin_ComLanrovanSdkEbanklogin_GeneratedWaxDim() {
        // init is called before any registerWaxDim call.
        super.init(8);
        WaxInfo waxInfo = new WaxInfo("sdk-ebank-login", "6.1.8");
        // Every entry shares the same WaxInfo instance.
        registerWaxDim("com.lanrovan.sdk.ebanklogin.BAABankRemoteClient", waxInfo);
        registerWaxDim("com.lanrovan.sdk.ebanklogin.BAANeutron", waxInfo);
        registerWaxDim("com.lanrovan.sdk.ebanklogin.BAAParseObserver", waxInfo);
        registerWaxDim("com.lanrovan.sdk.ebanklogin.BAASDK", waxInfo);
        registerWaxDim("com.lanrovan.sdk.ebanklogin.BAASDKLauncher", waxInfo);
        registerWaxDim("com.lanrovan.sdk.ebanklogin.BAASettingWrap", waxInfo);
        registerWaxDim("com.lanrovan.sdk.ebanklogin.BAAShowSuccessImp", waxInfo);
        registerWaxDim("com.lanrovan.sdk.ebanklogin.ImpBAASetting", waxInfo);
    }

}

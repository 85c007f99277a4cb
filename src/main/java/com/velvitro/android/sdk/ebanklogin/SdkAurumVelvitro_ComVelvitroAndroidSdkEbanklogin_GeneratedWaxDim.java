/*
 * Constructing this class registers seven e-bank login types by fully qualified class name, among
 * them LoginManager, ParseCallbackHolder and EbankLoginSdk. All of them share one WaxInfo for
 * sdk-aurum-velvitro 5.2.15. init(7) runs first and matches that count, while the _1 class in this
 * package registers R separately.
 */
package com.velvitro.android.sdk.ebanklogin;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSdkEbanklogin_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidSdkEbanklogin_GeneratedWaxDim() {
        super.init(7);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(ParseCallbackHolder.class.getName(), waxInfo);
        registerWaxDim(LoginTracker.class.getName(), waxInfo);
        registerWaxDim(LoginConfig.class.getName(), waxInfo);
        registerWaxDim(LoginManager.class.getName(), waxInfo);
        registerWaxDim(WebNavigator.class.getName(), waxInfo);
        registerWaxDim(LoginResult.class.getName(), waxInfo);
        registerWaxDim(EbankLoginSdk.class.getName(), waxInfo);
    }
}

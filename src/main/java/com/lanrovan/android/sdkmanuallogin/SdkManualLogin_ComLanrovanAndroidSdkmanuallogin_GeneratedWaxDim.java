/*
 * Registers seven classes of this module's root package by fully qualified name, including
 * BuildConfig and the data binding mapper. Each is registered against one WaxInfo holding this
 * module's name and version string.
 */
package com.lanrovan.android.sdkmanuallogin;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkManualLogin_ComLanrovanAndroidSdkmanuallogin_GeneratedWaxDim extends WaxDim {

    public SdkManualLogin_ComLanrovanAndroidSdkmanuallogin_GeneratedWaxDim() {
        super();
        // The 7 passed to init matches the seven registerWaxDim calls below, and all of them share
        // the single waxInfo object.
        super.init(7);
        WaxInfo waxInfo = new WaxInfo("sdk-manual-login", "4.0.2");
        registerWaxDim(BuildConfig.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.sdkmanuallogin.DataBinderMapperImpl.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.sdkmanuallogin.SDKManualLoginSDK.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.sdkmanuallogin.SdkManualLoginNeutronService.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.sdkmanuallogin.SmlConstant.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.sdkmanuallogin.SmlDefaultSubscriber.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.sdkmanuallogin.SmlSubscriber.class.getName(), waxInfo);
    }
}

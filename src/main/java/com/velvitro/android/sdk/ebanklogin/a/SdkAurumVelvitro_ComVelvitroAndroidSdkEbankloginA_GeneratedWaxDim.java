/*
 * When constructed, this class registers ApiClient and ApiParams by fully qualified class name
 * under one shared WaxInfo for sdk-aurum-velvitro 5.2.15. This happens after init(2), whose
 * argument equals those two entries.
 */
package com.velvitro.android.sdk.ebanklogin.a;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSdkEbankloginA_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidSdkEbankloginA_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(ApiClient.class.getName(), waxInfo);
        registerWaxDim(ApiParams.class.getName(), waxInfo);
    }
}

package com.velvitro.android.sdk.billbase.activity.callback;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSdkBillbaseActivityCallback_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidSdkBillbaseActivityCallback_GeneratedWaxDim() {
        // Registers ImportCallback under the sdk-aurum-velvitro 5.2.15 tag. The 1 passed to init
        // matches the one registration below.
        super.init(1);
        WaxInfo info = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(ImportCallback.class.getName(), info);
    }
}

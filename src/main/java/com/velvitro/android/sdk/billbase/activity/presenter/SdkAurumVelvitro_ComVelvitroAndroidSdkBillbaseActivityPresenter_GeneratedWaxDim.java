package com.velvitro.android.sdk.billbase.activity.presenter;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSdkBillbaseActivityPresenter_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidSdkBillbaseActivityPresenter_GeneratedWaxDim() {
        // Registers ImportPresenter under the sdk-aurum-velvitro 5.2.15 tag. The 1 passed to init
        // matches the single registration.
        super.init(1);
        WaxInfo info = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(ImportPresenter.class.getName(), info);
    }
}

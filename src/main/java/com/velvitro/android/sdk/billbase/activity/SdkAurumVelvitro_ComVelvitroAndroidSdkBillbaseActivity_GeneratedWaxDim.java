/*
 * The constructor calls init with 2, then registers the class names of BBBaseActivity and
 * BBBaseImportActivity from this package, both under one shared WaxInfo. @Keep tells code
 * shrinkers to keep the class.
 */
package com.velvitro.android.sdk.billbase.activity;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSdkBillbaseActivity_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidSdkBillbaseActivity_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(BBBaseActivity.class.getName(), waxInfo);
        registerWaxDim(BBBaseImportActivity.class.getName(), waxInfo);
    }
}

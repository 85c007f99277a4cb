/*
 * The constructor calls init with 2 and then registers the class names of ImportEntryTarget and
 * BillBaseResult, both under one shared WaxInfo. @Keep tells code shrinkers to keep the class.
 */
package com.velvitro.android.sdk.billbase;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSdkBillbase_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidSdkBillbase_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(ImportEntryTarget.class.getName(), waxInfo);
        registerWaxDim(BillBaseResult.class.getName(), waxInfo);
    }
}

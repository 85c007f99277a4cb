/*
 * The constructor calls init with 1 and registers a single class name, that of BillbaseWaxTarget,
 * under a new WaxInfo. @Keep tells code shrinkers to keep the class.
 */
package com.velvitro.android.sdk.billbase.common;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSdkBillbaseCommon_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidSdkBillbaseCommon_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(BillbaseWaxTarget.class.getName(), waxInfo);
    }
}

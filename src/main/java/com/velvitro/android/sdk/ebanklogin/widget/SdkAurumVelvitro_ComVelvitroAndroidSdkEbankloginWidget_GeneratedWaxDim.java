/*
 * Records the class name of NoScrollListView through the inherited registerWaxDim, under a WaxInfo
 * label, each time an instance is constructed.
 */
package com.velvitro.android.sdk.ebanklogin.widget;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSdkEbankloginWidget_GeneratedWaxDim
        extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidSdkEbankloginWidget_GeneratedWaxDim() {
        // The 1 matches the single registration below.
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(NoScrollListView.class.getName(), waxInfo);
    }
}

/*
 * Registers BBParseSuccView, BBParseFailedView and BBProgressListView with the WaxDim base under
 * the sdk-aurum-velvitro 5.2.15 tag. The 3 given to init matches the three registerWaxDim calls.
 */
package com.velvitro.android.sdk.billbase.view;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSdkBillbaseView_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidSdkBillbaseView_GeneratedWaxDim() {
        super.init(3);
        WaxInfo info = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(BBParseSuccView.class.getName(), info);
        registerWaxDim(BBParseFailedView.class.getName(), info);
        registerWaxDim(BBProgressListView.class.getName(), info);
    }
}

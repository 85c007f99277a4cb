/*
 * Registers NoScrollListView and class a of this package with the WaxDim base under one shared
 * WaxInfo, after it initialises the base with a count of two.
 */
package com.velvitro.android.middleware.widget;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidMiddlewareWidget_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidMiddlewareWidget_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(NoScrollListView.class.getName(), waxInfo);
        registerWaxDim(a.class.getName(), waxInfo);
    }
}

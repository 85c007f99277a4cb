/*
 * Initialises the WaxDim base with a count of five and registers five classes of this package,
 * among them CmwContact and CmwContactsData, all under one WaxInfo record.
 */
package com.velvitro.android.middleware.data;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidMiddlewareData_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidMiddlewareData_GeneratedWaxDim() {
        // Five matches the number of registerWaxDim calls below.
        super.init(5);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(Collector.class.getName(), waxInfo);
        registerWaxDim(CmwContact.class.getName(), waxInfo);
        registerWaxDim(CcmAppInfo.class.getName(), waxInfo);
        registerWaxDim(CmwContactsData.class.getName(), waxInfo);
        registerWaxDim(CmwKDCookie.class.getName(), waxInfo);
    }
}

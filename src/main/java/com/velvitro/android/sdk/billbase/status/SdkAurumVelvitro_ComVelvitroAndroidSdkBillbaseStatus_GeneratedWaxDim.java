/*
 * Registers FirstRegistered and BillStatusChecker with the WaxDim base under the
 * sdk-aurum-velvitro 5.2.15 tag, and the 2 given to init matches the two registerWaxDim calls that
 * follow it.
 */
package com.velvitro.android.sdk.billbase.status;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSdkBillbaseStatus_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidSdkBillbaseStatus_GeneratedWaxDim() {
        super.init(2);
        WaxInfo info = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(FirstRegistered.class.getName(), info);
        registerWaxDim(BillStatusChecker.class.getName(), info);
    }
}

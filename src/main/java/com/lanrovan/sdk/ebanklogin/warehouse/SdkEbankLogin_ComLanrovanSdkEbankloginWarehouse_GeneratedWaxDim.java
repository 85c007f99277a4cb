/*
 * When constructed with no arguments, it calls WaxDim.init with 1 and registers
 * BAAStatusWarehouse's class name with a WaxInfo for this module; @Keep keeps the class through
 * code shrinking.
 */
package com.lanrovan.sdk.ebanklogin.warehouse;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkEbankLogin_ComLanrovanSdkEbankloginWarehouse_GeneratedWaxDim extends WaxDim {
    public SdkEbankLogin_ComLanrovanSdkEbankloginWarehouse_GeneratedWaxDim() {
        super.init(1);
        WaxInfo info = new WaxInfo("sdk-ebank-login", "6.1.8");
        registerWaxDim(BAAStatusWarehouse.class.getName(), info);
    }
}

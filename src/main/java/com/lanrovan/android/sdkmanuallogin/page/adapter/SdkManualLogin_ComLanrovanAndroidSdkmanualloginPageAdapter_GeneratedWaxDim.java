/*
 * Registers one class name, the bank list adapter, under a WaxInfo built from the module name and
 * version string; the count passed to init equals the single registration that follows.
 */
package com.lanrovan.android.sdkmanuallogin.page.adapter;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkManualLogin_ComLanrovanAndroidSdkmanualloginPageAdapter_GeneratedWaxDim extends WaxDim {

    public SdkManualLogin_ComLanrovanAndroidSdkmanualloginPageAdapter_GeneratedWaxDim() {
        super.init(1);

    WaxInfo waxInfo = new WaxInfo("sdk-manual-login", "4.0.2");

    registerWaxDim("com.lanrovan.android.sdkmanuallogin.page.adapter.SmlBankListAdapter", waxInfo);

    }

}

/*
 * Registers the SmlContracts class name under a new WaxInfo for "sdk-manual-login" each time an
 * instance is built, after first calling init(1).
 */
package com.lanrovan.android.sdkmanuallogin.contract;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkManualLogin_ComLanrovanAndroidSdkmanualloginContract_GeneratedWaxDim extends WaxDim {
    {
        init(1);

        WaxInfo waxInfo = new WaxInfo("sdk-manual-login", "4.0.2");

        registerWaxDim(SmlContracts.class.getName(), waxInfo);
    }
}

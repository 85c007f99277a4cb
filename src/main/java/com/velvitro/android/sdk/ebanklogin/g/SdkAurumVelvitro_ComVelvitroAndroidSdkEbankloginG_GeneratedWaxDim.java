/*
 * Registers the fully qualified name of GLoginHelper through the inherited registerWaxDim, tagged
 * with a WaxInfo label.
 */
package com.velvitro.android.sdk.ebanklogin.g;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSdkEbankloginG_GeneratedWaxDim
        extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidSdkEbankloginG_GeneratedWaxDim() {
        // Passes 1, the count of registerWaxDim calls that follow.
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(GLoginHelper.class.getName(), waxInfo);
    }
}

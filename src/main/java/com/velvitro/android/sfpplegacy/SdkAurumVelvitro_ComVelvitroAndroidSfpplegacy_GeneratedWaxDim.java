/*
 * Registers three class names from this package through the inherited registerWaxDim, all sharing
 * one WaxInfo object built in the constructor.
 */
package com.velvitro.android.sfpplegacy;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSfpplegacy_GeneratedWaxDim
        extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidSfpplegacy_GeneratedWaxDim() {
        // Called before any registerWaxDim, with 3 equal to the number of registrations that
        // follow.
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(SFPPSDKManager.class.getName(), waxInfo);
        registerWaxDim(SFPPRemoteClient.class.getName(), waxInfo);
        registerWaxDim(BuildConfig.class.getName(), waxInfo);
    }
}

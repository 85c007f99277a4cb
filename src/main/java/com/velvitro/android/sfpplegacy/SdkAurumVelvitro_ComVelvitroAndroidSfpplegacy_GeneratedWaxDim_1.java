/*
 * Registers the name of the class R in this package through the inherited registerWaxDim, under
 * the same WaxInfo label the other registrations use.
 */
package com.velvitro.android.sfpplegacy;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSfpplegacy_GeneratedWaxDim_1
        extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidSfpplegacy_GeneratedWaxDim_1() {
        // Count of 1 for the single registration.
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(R.class.getName(), waxInfo);
    }
}

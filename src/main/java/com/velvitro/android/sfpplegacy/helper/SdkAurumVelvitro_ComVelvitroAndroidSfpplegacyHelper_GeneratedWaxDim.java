/*
 * Registers three helper class names through the inherited registerWaxDim at construction, reusing
 * one WaxInfo object for each registration.
 */
package com.velvitro.android.sfpplegacy.helper;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSfpplegacyHelper_GeneratedWaxDim
        extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidSfpplegacyHelper_GeneratedWaxDim() {
        // The 3 given here matches the three registerWaxDim calls that follow in this constructor.
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(SFSafeCheckHelper.class.getName(), waxInfo);
        registerWaxDim(SFLiveHelper.class.getName(), waxInfo);
        registerWaxDim(SFOcrHelper.class.getName(), waxInfo);
    }
}

/*
 * Registers three class names from this package through the inherited registerWaxDim; the
 * constructor builds one WaxInfo and passes that object to each call.
 */
package com.velvitro.android.sfpplegacy.bridge;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSfpplegacyBridge_GeneratedWaxDim
        extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidSfpplegacyBridge_GeneratedWaxDim() {
        // 3 matches the registerWaxDim calls below.
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(SFPLiveService.class.getName(), waxInfo);
        registerWaxDim(SFPOcrService.class.getName(), waxInfo);
        registerWaxDim(WacSFPLiveService.class.getName(), waxInfo);
    }
}

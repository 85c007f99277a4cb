/*
 * Registers the two bridge classes of this package with the WaxDim base under one shared WaxInfo;
 * the count passed to init matches the two registerWaxDim calls.
 */
package com.lanrovan.android.sfpp.bridge;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFacePlusplus_ComLanrovanAndroidSfppBridge_GeneratedWaxDim extends WaxDim {

    public SdkFacePlusplus_ComLanrovanAndroidSfppBridge_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-face-plusplus", "4.2.0");
        registerWaxDim(SFPPOcrBridge.class.getName(), waxInfo);
        registerWaxDim(SFPPLiveBridge.class.getName(), waxInfo);
    }
}

/*
 * Registers the class names of GetAuth, SFPPUseCase and GetAuthStatus with WaxDim, each paired
 * with the same WaxInfo built from two fixed strings.
 */
package com.lanrovan.android.sfpp.interactor;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFacePlusplus_ComLanrovanAndroidSfppInteractor_GeneratedWaxDim extends WaxDim {
    public SdkFacePlusplus_ComLanrovanAndroidSfppInteractor_GeneratedWaxDim() {
        // init is given 3, matching the three registerWaxDim calls below.
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-face-plusplus", "4.2.0");
        registerWaxDim(GetAuth.class.getName(), waxInfo);
        registerWaxDim(SFPPUseCase.class.getName(), waxInfo);
        registerWaxDim(GetAuthStatus.class.getName(), waxInfo);
    }
}

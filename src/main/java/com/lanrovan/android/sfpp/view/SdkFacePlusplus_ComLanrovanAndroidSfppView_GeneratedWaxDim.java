/*
 * Registers SFPPDraweeView's class name with WaxDim under a WaxInfo built from the
 * sdk-face-plusplus strings; init receives 1, the number of registrations.
 */
package com.lanrovan.android.sfpp.view;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFacePlusplus_ComLanrovanAndroidSfppView_GeneratedWaxDim extends WaxDim {
    public SdkFacePlusplus_ComLanrovanAndroidSfppView_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-face-plusplus", "4.2.0");
        registerWaxDim(SFPPDraweeView.class.getName(), waxInfo);
    }
}

/*
 * Registers the three helper classes with the WaxDim base under one shared WaxInfo built from the
 * module name and build version; Keep stops shrinking tools from removing or renaming the class.
 */
package com.lanrovan.android.sfpp.helper;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkFacePlusplus_ComLanrovanAndroidSfppHelper_GeneratedWaxDim extends WaxDim {
    public SdkFacePlusplus_ComLanrovanAndroidSfppHelper_GeneratedWaxDim() {
        super.init(3);

        String buildVersion = "4.2.0";
        WaxInfo waxInfo = new WaxInfo("sdk-face-plusplus", buildVersion);
        registerWaxDim(SFSafeCheckHelper.class.getName(), waxInfo);
        registerWaxDim(SFLiveHelper.class.getName(), waxInfo);
        registerWaxDim(SFOcrHelper.class.getName(), waxInfo);
    }
}

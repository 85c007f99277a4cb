/*
 * Passes the single model class name, PointCallbackModel, to registerWaxDim with a WaxInfo of
 * "sdk-maidian" and "1.0.0"; the init count of 1 matches that one call.
 */
package com.lanrovan.android.dynamicpoint.model;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkMaidian_ComLanrovanAndroidDynamicpointModel_GeneratedWaxDim extends WaxDim {
    public SdkMaidian_ComLanrovanAndroidDynamicpointModel_GeneratedWaxDim() {
        super.init(1);

        WaxInfo waxInfo = new WaxInfo("sdk-maidian", "1.0.0");

        registerWaxDim("com.lanrovan.android.dynamicpoint.model.PointCallbackModel", waxInfo);
    }
}

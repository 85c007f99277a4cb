/*
 * Passes the fully qualified names of the five entity classes in this package to registerWaxDim.
 * All five share one WaxInfo built from "sdk-maidian" and "1.0.0".
 */
package com.lanrovan.android.dynamicpoint.entity;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkMaidian_ComLanrovanAndroidDynamicpointEntity_GeneratedWaxDim extends WaxDim {
    public SdkMaidian_ComLanrovanAndroidDynamicpointEntity_GeneratedWaxDim() {
        // The argument 5 matches the five registerWaxDim calls below, following the same pattern
        // as the other package registrations.
        super.init(5);

        WaxInfo waxInfo = new WaxInfo("sdk-maidian", "1.0.0");

        registerWaxDim("com.lanrovan.android.dynamicpoint.entity.CommonPointEntity", waxInfo);
        registerWaxDim("com.lanrovan.android.dynamicpoint.entity.CustomPointEntity", waxInfo);
        registerWaxDim("com.lanrovan.android.dynamicpoint.entity.PointConfigDataEntity", waxInfo);
        registerWaxDim("com.lanrovan.android.dynamicpoint.entity.PointConfigEntity", waxInfo);
        registerWaxDim("com.lanrovan.android.dynamicpoint.entity.PointDataEntity", waxInfo);
    }
}

/*
 * Registers the three utility classes of this package under one WaxInfo named sdk-maidian; init is
 * called with 3, the same as the number of registerWaxDim calls, and @Keep stops code shrinking
 * from removing the class.
 */
package com.lanrovan.android.dynamicpoint.utils;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkMaidian_ComLanrovanAndroidDynamicpointUtils_GeneratedWaxDim extends WaxDim {
    public SdkMaidian_ComLanrovanAndroidDynamicpointUtils_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-maidian","1.0.0");
        registerWaxDim(FileUtils.class.getName(), waxInfo);
        registerWaxDim(ListUtils.class.getName(), waxInfo);
        registerWaxDim(LoadUtils.class.getName(), waxInfo);
    }
}

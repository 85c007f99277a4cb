/*
 * Passes the fully qualified names of seven classes in this package to registerWaxDim. All seven
 * share one WaxInfo built from "sdk-maidian" and "1.0.0". The count given to init equals the
 * number of registerWaxDim calls that follow.
 */
package com.lanrovan.android.dynamicpoint;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkMaidian_ComLanrovanAndroidDynamicpoint_GeneratedWaxDim extends WaxDim {
    public SdkMaidian_ComLanrovanAndroidDynamicpoint_GeneratedWaxDim() {
        // The argument 7 matches the seven registerWaxDim calls below.
        super.init(7);

        WaxInfo waxInfo = new WaxInfo("sdk-maidian", "1.0.0");

        registerWaxDim("com.lanrovan.android.dynamicpoint.BuildConfig", waxInfo);
        registerWaxDim("com.lanrovan.android.dynamicpoint.ConfigParser", waxInfo);
        registerWaxDim("com.lanrovan.android.dynamicpoint.DPActivityLifecycleCallback", waxInfo);
        registerWaxDim("com.lanrovan.android.dynamicpoint.DPConstants", waxInfo);
        registerWaxDim("com.lanrovan.android.dynamicpoint.DPNeutronService", waxInfo);
        registerWaxDim("com.lanrovan.android.dynamicpoint.DynamicPointConfigService", waxInfo);
        registerWaxDim("com.lanrovan.android.dynamicpoint.DynamicPointManager", waxInfo);
    }
}

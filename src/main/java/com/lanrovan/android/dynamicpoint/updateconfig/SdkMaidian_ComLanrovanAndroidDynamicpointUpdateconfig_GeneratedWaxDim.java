/*
 * Passes the two class names of the updateconfig package, DynamicPointRequest and RemoteClient, to
 * registerWaxDim with one shared WaxInfo built from "sdk-maidian" and "1.0.0". The init argument
 * of 2 equals the number of registration calls.
 */
package com.lanrovan.android.dynamicpoint.updateconfig;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkMaidian_ComLanrovanAndroidDynamicpointUpdateconfig_GeneratedWaxDim extends WaxDim {
    public SdkMaidian_ComLanrovanAndroidDynamicpointUpdateconfig_GeneratedWaxDim() {
        super.init(2);

        WaxInfo waxInfo = new WaxInfo("sdk-maidian", "1.0.0");

        registerWaxDim("com.lanrovan.android.dynamicpoint.updateconfig.DynamicPointRequest", waxInfo);
        registerWaxDim("com.lanrovan.android.dynamicpoint.updateconfig.RemoteClient", waxInfo);
    }
}

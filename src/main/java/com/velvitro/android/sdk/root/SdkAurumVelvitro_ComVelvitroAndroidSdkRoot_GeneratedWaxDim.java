/*
 * The constructor calls init with 1, then registers the class name of RootWaxTarget with a new
 * WaxInfo. @Keep tells code shrinkers to keep the class.
 */
package com.velvitro.android.sdk.root;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidSdkRoot_GeneratedWaxDim extends WaxDim {
    public SdkAurumVelvitro_ComVelvitroAndroidSdkRoot_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(RootWaxTarget.class.getName(), waxInfo);
    }
}

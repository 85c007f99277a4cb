/*
 * Registers the CacheHelper class name under a WaxInfo holding the SDK name and version, after
 * passing 1 to init to match the single registration.
 */
package com.velvitro.android.common.cache;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidCommonCache_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidCommonCache_GeneratedWaxDim() {
        super.init(1);

        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(CacheHelper.class.getName(), waxInfo);

    }
}

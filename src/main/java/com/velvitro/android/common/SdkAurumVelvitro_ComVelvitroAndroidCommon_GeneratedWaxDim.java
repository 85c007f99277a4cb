/*
 * Registers the name of R under a WaxInfo holding the SDK name and version, after passing 1 to
 * init to match the one registration below.
 */
package com.velvitro.android.common;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidCommon_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidCommon_GeneratedWaxDim() {
        super.init(1);

        WaxInfo waxInfo = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(R.class.getName(), waxInfo);

    }
}

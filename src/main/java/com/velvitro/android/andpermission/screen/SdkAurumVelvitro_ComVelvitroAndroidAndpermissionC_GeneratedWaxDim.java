/*
 * Registers the two screen-related classes of this package against one "sdk-aurum-velvitro"
 * WaxInfo when constructed.
 */
package com.velvitro.android.andpermission.screen;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidAndpermissionC_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidAndpermissionC_GeneratedWaxDim() {
        // Two matches the number of registrations that follow.
        super.init(2);
        WaxInfo info = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        super.registerWaxDim(ScreenBridge.class.getName(), info);
        super.registerWaxDim(ScreenOrientationLock.class.getName(), info);
    }
}

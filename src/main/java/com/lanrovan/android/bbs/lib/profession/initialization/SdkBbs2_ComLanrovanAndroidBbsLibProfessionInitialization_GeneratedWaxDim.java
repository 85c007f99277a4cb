/*
 * Registers the two initialization classes, the activity lifecycle callbacks and
 * BBSLibSdkLauncher, by name with the WaxDim base under one WaxInfo. init gets 2, the number of
 * registrations.
 */
package com.lanrovan.android.bbs.lib.profession.initialization;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsLibProfessionInitialization_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsLibProfessionInitialization_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "9.3.0");
        registerWaxDim(BBSLibActivityLifecycleCallbacks.class.getName(), waxInfo);
        registerWaxDim(BBSLibSdkLauncher.class.getName(), waxInfo);
    }
}

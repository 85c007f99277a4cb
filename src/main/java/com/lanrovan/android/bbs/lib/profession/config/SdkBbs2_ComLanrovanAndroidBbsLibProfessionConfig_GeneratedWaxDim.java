/*
 * Registers the names of five config-package classes, BBSHostConfig and BBSLibConfig among them,
 * with the WaxDim base under one shared WaxInfo. init receives the same count as the
 * registrations.
 */
package com.lanrovan.android.bbs.lib.profession.config;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Keep guards this class against code shrinking.
 */
@Keep
public class SdkBbs2_ComLanrovanAndroidBbsLibProfessionConfig_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsLibProfessionConfig_GeneratedWaxDim() {
        super.init(5);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "9.3.0");
        registerWaxDim(BBSHeaderConfig.class.getName(), waxInfo);
        registerWaxDim(BBSHostConfig.class.getName(), waxInfo);
        registerWaxDim(BBSLibConfig.class.getName(), waxInfo);
        registerWaxDim(BBSPointKeys.class.getName(), waxInfo);
        registerWaxDim(BBSPointParamKeys.class.getName(), waxInfo);
    }
}

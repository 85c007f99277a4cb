/*
 * Registers BBSLibPigeonListenerUtils and BBSLibPigeonRegisterUtils by class name with the WaxDim
 * base under one shared WaxInfo, passing init the registration count of 2.
 */
package com.lanrovan.android.bbs.lib.profession.pigeon;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsLibProfessionPigeon_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsLibProfessionPigeon_GeneratedWaxDim() {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "9.3.0");
        registerWaxDim(BBSLibPigeonListenerUtils.class.getName(), waxInfo);
        registerWaxDim(BBSLibPigeonRegisterUtils.class.getName(), waxInfo);
    }
}

/*
 * Registers this package's repository and expert-list holder classes with the WaxDim base under
 * one shared WaxInfo, after calling the base init.
 */
package com.lanrovan.android.bbs.sdk.tipstab.daren;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkTipstabDaren_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkTipstabDaren_GeneratedWaxDim() {
        super.init(2);

        WaxInfo info = new WaxInfo("sdk-bbs2", "9.3.0");
        registerWaxDim(BBSTipsTabDarenHolder.class.getName(), info);
        registerWaxDim(DaRenListRepository.class.getName(), info);


    }

}

/*
 * Registers BBSHomeTabCallforHolder's class name with the WaxDim base, with init's value matching
 * the one registration; @Keep stops shrinking from removing it.
 */
package com.lanrovan.android.bbs.sdk.jz.hometab.callfor;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkJzHometabCallfor_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkJzHometabCallfor_GeneratedWaxDim() {
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "9.3.0");
        registerWaxDim(BBSHomeTabCallforHolder.class.getName(), waxInfo);
    }
}

/*
 * Registers three classes of this package under one shared WaxInfo through the WaxDim base class,
 * calling init first with a count that equals the number of registerWaxDim calls that follow.
 */
package com.lanrovan.android.bbs.sdk.main;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkMain_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkMain_GeneratedWaxDim() {
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "9.3.0");
        registerWaxDim(com.lanrovan.android.bbs.sdk.main.BBSMainFragment.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.bbs.sdk.main.BBSMainTabButton.class.getName(), waxInfo);
        registerWaxDim(com.lanrovan.android.bbs.sdk.main.PostMenuAnimation.class.getName(), waxInfo);
    }

}

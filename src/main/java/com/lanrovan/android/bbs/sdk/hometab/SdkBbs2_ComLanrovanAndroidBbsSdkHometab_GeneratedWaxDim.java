/*
 * Registers the seven home-tab classes of this package with the WaxDim registry, giving each the
 * same WaxInfo built from a module name and a version string.
 */
package com.lanrovan.android.bbs.sdk.hometab;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkHometab_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkHometab_GeneratedWaxDim () {
        // The 7 passed to init equals the number of registerWaxDim calls that follow.
        super.init(7);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "9.3.0");
        registerWaxDim(BBSHomeBlackboard.class.getName(), waxInfo);
        registerWaxDim(BBSHomeTabContract.class.getName(), waxInfo);
        registerWaxDim(BBSHomeTabFragment.class.getName(), waxInfo);
        registerWaxDim(BBSHomeTabPresenterImpl.class.getName(), waxInfo);
        registerWaxDim(BBSHomeTabRepositoryImpl.class.getName(), waxInfo);
        registerWaxDim(BBSHomeTabViewImpl.class.getName(), waxInfo);
        registerWaxDim(PostMenuAnimation.class.getName(), waxInfo);
    }
}

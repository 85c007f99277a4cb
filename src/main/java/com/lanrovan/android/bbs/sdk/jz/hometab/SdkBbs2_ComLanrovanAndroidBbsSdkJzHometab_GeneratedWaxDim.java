/*
 * Registers each of the five home-tab classes in this package under its class name, with one
 * shared WaxInfo built from a module name and version; init(5) matches those five registrations,
 * and @Keep stops code shrinking from removing or renaming the class.
 */
package com.lanrovan.android.bbs.sdk.jz.hometab;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkJzHometab_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkJzHometab_GeneratedWaxDim() {
        super.init(5);
        WaxInfo info = new WaxInfo("sdk-bbs2", "9.3.0");
        this.registerWaxDim(BBSHomeTabContract.class.getName(), info);
        this.registerWaxDim(BBSHomeTabFragment.class.getName(), info);
        this.registerWaxDim(BBSHomeTabPresentImpl.class.getName(), info);
        this.registerWaxDim(BBSHomeTabRepositoryImpl.class.getName(), info);
        this.registerWaxDim(BBSHomeTabViewImpl.class.getName(), info);
    }
}

/*
 * On construction, calls init(2) on WaxDim and then registers the class names of BuildConfig and
 * DataBinderMapperImpl under one WaxInfo shared by both calls.
 */
package com.lanrovan.android.bbs;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep public class SdkBbs2_ComLanrovanAndroidBbs_GeneratedWaxDim extends WaxDim {

    public SdkBbs2_ComLanrovanAndroidBbs_GeneratedWaxDim() {
        super.init(2);
        WaxInfo info = new WaxInfo("sdk-bbs2", "9.3.0");
        registerWaxDim(BuildConfig.class.getName(), info);
        registerWaxDim(DataBinderMapperImpl.class.getName(), info);
    }
}

/*
 * Registers the fully qualified names of the search adapter and its holder with the WaxDim base
 * under one shared WaxInfo, after calling init with 2.
 */
package com.lanrovan.android.bbs.sdk.jz.hometab.search;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkJzHometabSearch_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkJzHometabSearch_GeneratedWaxDim() {
        super.init(2);
        WaxInfo info = new WaxInfo("sdk-bbs2", "9.3.0");
        registerWaxDim("com.lanrovan.android.bbs.sdk.jz.hometab.search.BBSJzSearchAdapter", info);
        registerWaxDim("com.lanrovan.android.bbs.sdk.jz.hometab.search.BBSJzSearchHolder", info);
    }
}

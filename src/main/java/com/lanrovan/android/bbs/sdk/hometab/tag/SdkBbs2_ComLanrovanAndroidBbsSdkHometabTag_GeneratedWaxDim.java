/*
 * Calls init with a count of two, then registers the class names of BBSHomeTabTagAdapter and
 * BBSHomeTabTagHolder, both under one WaxInfo built from two fixed strings.
 */
package com.lanrovan.android.bbs.sdk.hometab.tag;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkHometabTag_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkHometabTag_GeneratedWaxDim() {
        super.init(2);
        WaxInfo wi = new WaxInfo("sdk-bbs2", "9.3.0");
        this.registerWaxDim(BBSHomeTabTagAdapter.class.getName(), wi);
        this.registerWaxDim(BBSHomeTabTagHolder.class.getName(), wi);
    }
}

/*
 * Calls init with a count of one, then registers the class name of BBSHomeTabFooterAdapter under a
 * WaxInfo built from two fixed strings.
 */
package com.lanrovan.android.bbs.sdk.hometab.footer;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkHometabFooter_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkHometabFooter_GeneratedWaxDim() {
        super.init(1);
        WaxInfo wi = new WaxInfo("sdk-bbs2", "9.3.0");
        this.registerWaxDim(BBSHomeTabFooterAdapter.class.getName(), wi);
    }
}

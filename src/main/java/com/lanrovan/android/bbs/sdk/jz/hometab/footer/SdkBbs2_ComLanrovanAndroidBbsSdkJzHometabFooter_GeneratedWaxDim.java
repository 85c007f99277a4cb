/*
 * Registers the footer adapter's fully qualified class name with the WaxDim base under a WaxInfo
 * built from two strings, after calling init with 1.
 */
package com.lanrovan.android.bbs.sdk.jz.hometab.footer;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkJzHometabFooter_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkJzHometabFooter_GeneratedWaxDim() {
        super.init(1);
        WaxInfo info = new WaxInfo("sdk-bbs2", "9.3.0");
        registerWaxDim("com.lanrovan.android.bbs.sdk.jz.hometab.footer.BBSTipsTabFooterAdapter", info);
    }
}

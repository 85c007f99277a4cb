/*
 * On construction, calls init(1) and then registers one entry: the footer adapter's class name,
 * paired with a WaxInfo built from a module name and a version string.
 */
package com.lanrovan.android.bbs.sdk.tipstab.footer;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkTipstabFooter_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkTipstabFooter_GeneratedWaxDim(){
        super.init(1);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "9.3.0");
        registerWaxDim(BBSTipsTabFooterAdapter.class.getName(), waxInfo);
    }
}

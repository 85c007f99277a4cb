/*
 * On construction, calls init(3) and then registers three class names: the type adapter, the type
 * holder and the tab scroll view. All three share one WaxInfo built from a module name and a
 * version string.
 */
package com.lanrovan.android.bbs.sdk.tipstab.type;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkTipstabType_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkTipstabType_GeneratedWaxDim(){
        super.init(3);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "9.3.0");
        registerWaxDim(BBSTipsTabTypeAdapter.class.getName(), waxInfo);
        registerWaxDim(BBSTipsTabTypeHolder.class.getName(), waxInfo);
        registerWaxDim(BBSTipsTypeScrollView.class.getName(), waxInfo);
    }
}

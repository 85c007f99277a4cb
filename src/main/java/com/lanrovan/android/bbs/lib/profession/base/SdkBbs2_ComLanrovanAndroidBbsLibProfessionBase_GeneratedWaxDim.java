/*
 * When instantiated, registers nine class names of this package with the WaxDim base class under
 * one shared WaxInfo.
 */
package com.lanrovan.android.bbs.lib.profession.base;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * Keep stops code shrinking from removing or renaming this class, which no code shown here
 * references directly.
 */
@Keep
public class SdkBbs2_ComLanrovanAndroidBbsLibProfessionBase_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsLibProfessionBase_GeneratedWaxDim() {
        // Called before any registerWaxDim call; the argument equals the number of registrations
        // below.
        super.init(9);
        // A single WaxInfo instance is shared by every registration.
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "9.3.0");
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.base.BBSBaseActivity", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragment", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragmentActivity", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.base.BBSBaseHostLifecycleCallback", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.base.BBSBasePresenter", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.base.BBSBaseRepository", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.base.BBSBaseTitle", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.base.BBSBaseView", waxInfo);
        registerWaxDim("com.lanrovan.android.bbs.lib.profession.base.BBSNeutronFragmentActivity", waxInfo);
    }
}

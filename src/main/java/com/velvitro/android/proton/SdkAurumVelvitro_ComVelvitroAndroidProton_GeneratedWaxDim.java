/*
 * Registers nine classes of this package with the WaxDim base class, all under one WaxInfo that
 * names the SDK module and its version. The argument passed to init equals the number of
 * registerWaxDim calls that follow.
 */
package com.velvitro.android.proton;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

/**
 * auto generated file, please do not modify
 */
@Keep
public class SdkAurumVelvitro_ComVelvitroAndroidProton_GeneratedWaxDim extends WaxDim {

    public SdkAurumVelvitro_ComVelvitroAndroidProton_GeneratedWaxDim() {
        super.init(9);
        // A single WaxInfo instance is shared by every registration below.
        WaxInfo info = new WaxInfo("sdk-aurum-velvitro", "5.2.15");
        registerWaxDim(ProtonWebView.class.getName(), info);
        registerWaxDim(ProtonInitializer.class.getName(), info);
        registerWaxDim(ProtonWebViewFragment.class.getName(), info);
        registerWaxDim(ActivityResultHandler.class.getName(), info);
        registerWaxDim(ProtonWebViewActivity.class.getName(), info);
        registerWaxDim(ProtonChromeClient.class.getName(), info);
        registerWaxDim(ProtonConfig.class.getName(), info);
        registerWaxDim(Proton.class.getName(), info);
        registerWaxDim(ProtonPageView.class.getName(), info);

    }
}

/*
 * Registers the two classes of the button package with WaxDim, both tagged with one shared
 * WaxInfo, and init(2) equals the two registrations.
 */
package com.lanrovan.android.bbs.sdk.hometab.button;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkHometabButton_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkHometabButton_GeneratedWaxDim () {
        super.init(2);
        WaxInfo waxInfo = new WaxInfo("sdk-bbs2", "9.3.0");
        registerWaxDim(BBSHomeTabSdkModeButton.class.getName(), waxInfo);
        registerWaxDim(BBSHomeTabSdkModeButtonAdapter.class.getName(), waxInfo);
    }
}

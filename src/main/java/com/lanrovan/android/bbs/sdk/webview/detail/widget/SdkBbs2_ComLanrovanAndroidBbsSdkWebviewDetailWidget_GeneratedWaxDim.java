/*
 * Registers the bottom-bar implementation by class name in the WaxDim registry with a WaxInfo
 * naming sdk-bbs2. init is given 1, the number of registrations.
 */
package com.lanrovan.android.bbs.sdk.webview.detail.widget;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkWebviewDetailWidget_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkWebviewDetailWidget_GeneratedWaxDim() {
        super.init(1);
        WaxInfo info = new WaxInfo("sdk-bbs2", "9.3.0");
        registerWaxDim(com.lanrovan.android.bbs.sdk.webview.detail.widget.BBSDetailDetailBottomBarImpl.class.getName(), info);
    }
}

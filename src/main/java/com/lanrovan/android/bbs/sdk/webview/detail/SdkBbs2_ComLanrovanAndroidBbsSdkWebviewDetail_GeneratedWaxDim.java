/*
 * Registers three detail types by class name in the WaxDim registry: the bottom-bar interface, the
 * presenter interface and the middleware. All three share one WaxInfo naming sdk-bbs2, and init is
 * given 3, the number of registrations.
 */
package com.lanrovan.android.bbs.sdk.webview.detail;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsSdkWebviewDetail_GeneratedWaxDim extends WaxDim {
    public SdkBbs2_ComLanrovanAndroidBbsSdkWebviewDetail_GeneratedWaxDim() {
        super.init(3);
        WaxInfo info = new WaxInfo("sdk-bbs2", "9.3.0");
        registerWaxDim(com.lanrovan.android.bbs.sdk.webview.detail.BBSDetailBottomBar.class.getName(), info);
        registerWaxDim(com.lanrovan.android.bbs.sdk.webview.detail.BBSDetailPresenter.class.getName(), info);
        registerWaxDim(com.lanrovan.android.bbs.sdk.webview.detail.BBSThreadDetailMiddleWare.class.getName(), info);
    }
}

/*
 * Registers six classes of the bridge package by fully qualified name with the WaxDim base, each
 * under the same WaxInfo of SDK name and version. init receives 6, which equals the number of
 * registerWaxDim calls that follow.
 */
package com.finance.shelf.webview.bridge;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep public class SdkFinanceShelf_ComFinanceShelfWebviewBridge_GeneratedWaxDim extends WaxDim {
    public SdkFinanceShelf_ComFinanceShelfWebviewBridge_GeneratedWaxDim() {
        super.init(6);
        WaxInfo waxInfo = new WaxInfo("sdk-finance-shelf","4.0.4");
        registerWaxDim("com.finance.shelf.webview.bridge.GetImageByCameraBridge",waxInfo);
        registerWaxDim("com.finance.shelf.webview.bridge.GetImageByCameraMiddleware",waxInfo);
        registerWaxDim("com.finance.shelf.webview.bridge.GetLocationBridge",waxInfo);
        registerWaxDim("com.finance.shelf.webview.bridge.GetLocationMiddleware",waxInfo);
        registerWaxDim("com.finance.shelf.webview.bridge.JsResult",waxInfo);
        registerWaxDim("com.finance.shelf.webview.bridge.LocationTools",waxInfo);
    }
}

/*
 * Enables geolocation in the web view's settings when it is created, then always continues the
 * chain.
 */
package com.lanrovan.dijin.base.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;

public class DJSettingMiddleWare implements IOnWebViewCreate {

    @Override
    public void onWebViewCreate(WacWebViewContext wacWebViewContext, Stop stop, Next next) {
        wacWebViewContext.getWebView().getSetting().setGeolocationEnabled(true);
        next.next();
    }
}

/*
 * For web views that are Android WebView instances, turns on wide viewport and overview mode at
 * creation, so pages follow their viewport meta tag and open zoomed out to fit the width. Other
 * web view types are left unchanged, and the chain always continues.
 */
package com.lanrovan.dijin.base.webview.middleware;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;

public class DJViewPortMiddleWare implements IOnWebViewCreate{
    @Override
    public void onWebViewCreate(WacWebViewContext wacWebViewContext, Stop stop, Next next) {
        if (wacWebViewContext.getWebView() instanceof WebView) {
            WebSettings settings = ((WebView) wacWebViewContext.getWebView()).getSettings();
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
        }

        next.next();
    }
}

package com.android.wacai.webview;

import android.content.Context;
import android.webkit.CookieManager;

import com.android.wacai.webview.webview.PlanckWebView;

/**
 * What the SDK hands its containers: the web views and their cookie store.
 */
public class PlanckContext {

    private final WebViewProvider mWebViewProvider = new WebViewProvider();

    public WebViewProvider getWebViewProvider() {
        return mWebViewProvider;
    }

    public static class WebViewProvider {

        public IWacWebView createWebView(Context context) {
            return new PlanckWebView(context);
        }

        public CookieManager getCookieManager() {
            return CookieManager.getInstance();
        }
    }
}

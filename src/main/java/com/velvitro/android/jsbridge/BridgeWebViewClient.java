package com.velvitro.android.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Puts the bridge script in every page that finishes loading.
 */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.loadBridgeScript();
    }
}

package com.lanrovan.wacwebview.jsbridge.client;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrovan.wacwebview.jsbridge.bridge.WebViewJavascriptBridge;

/**
 * Puts the bridge script in every page that finishes loading.
 */
public class WebJsViewClient extends WebViewClient {

    protected static final String TAG = "WebJsViewClient";

    /**
     * Set when the page failed to load; the container shows its error view then.
     */
    protected boolean mIsLoadError;

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl("javascript:" + WebViewJavascriptBridge.SCRIPT);
    }
}

package com.lanrovan.wacwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.lanrovan.wacwebview.jsbridge.bridge.WebViewJavascriptBridge;

/**
 * The container's web view; it keeps the bridge its page talks to.
 */
public class JsBridgeWebView extends WebView {

    private WebViewJavascriptBridge mJsBridge;

    public JsBridgeWebView(Context context) {
        super(context);
    }

    public JsBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewJavascriptBridge getJsBridge() {
        return mJsBridge;
    }

    public void setJsBridge(WebViewJavascriptBridge jsBridge) {
        mJsBridge = jsBridge;
    }
}

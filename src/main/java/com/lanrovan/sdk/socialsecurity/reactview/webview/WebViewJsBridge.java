package com.lanrovan.sdk.socialsecurity.reactview.webview;

import android.webkit.JavascriptInterface;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.lanrovan.android.socialsecurity.support.utils.DeviceEventUtil;

/**
 * What the page in an AndroidWebView posts reaches the RN page as an "onMessage" event.
 */
public class WebViewJsBridge {

    @JavascriptInterface
    public void postMessage(String message) {
        WritableMap event = Arguments.createMap();
        event.putString("data", message);
        DeviceEventUtil.sendEvent("onMessage", event);
    }
}

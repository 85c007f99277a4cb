package com.lanrovan.sdk.socialsecurity.reactview.webview;

import android.webkit.JavascriptInterface;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;

/**
 * What the page in an AndroidWebView posts reaches the RN page as an "onMessage" event.
 */
public class WebViewJsBridge {

    @JavascriptInterface
    public void postMessage(String message) {
        if (!ReactBridgeSDK.getReactNativeHost().hasInstance()) {
            return;
        }
        ReactContext reactContext = ReactBridgeSDK.getReactInstanceManager().getCurrentReactContext();
        if (reactContext != null) {
            WritableMap event = Arguments.createMap();
            event.putString("data", message);
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onMessage", event);
        }
    }
}

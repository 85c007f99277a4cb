package com.android.wacai.webview.bridge;

import com.android.wacai.webview.WacWebViewContext;

import org.json.JSONObject;

/**
 * A native action a page calls through the JS bridge by its registered name.
 */
public interface JsCallHandler {
    void handle(WacWebViewContext context, JSONObject param, JsResponseCallback callback);
}

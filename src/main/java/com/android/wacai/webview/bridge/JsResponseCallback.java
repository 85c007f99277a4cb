package com.android.wacai.webview.bridge;

/**
 * The answer of a bridge call, sent back to the page that made it.
 */
public interface JsResponseCallback {
    void callback(String json);

    void error(String errorMsg);

    void error(int errorCode, String msg);
}

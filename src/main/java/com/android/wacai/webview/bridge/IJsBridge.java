package com.android.wacai.webview.bridge;

/**
 * Calls from native code into the page.
 */
public interface IJsBridge {
    void callHandler(String handlerName, String data);

    void callHandler(String handlerName, String data, JsResponseCallback callback);

    /**
     * Sends data to the page's default message handler.
     */
    void send(String data);
}

package com.velvitro.android.jsbridge;

/**
 * A native handler a page calls by name.
 */
public interface JsHandler {
    void handle(Object data, ResponseCallback callback);
}

package com.velvitro.android.jsbridge;

/**
 * Takes the page's messages sent to no handler; it answers with nothing.
 */
public class DefaultHandler implements JsHandler {
    @Override
    public void handle(Object data, ResponseCallback callback) {
        if (callback != null) {
            callback.onResponse(null);
        }
    }
}

package com.velvitro.android.proton.bridge;

import com.velvitro.android.jsbridge.ResponseCallback;

/**
 * The answer to the page's call.
 */
public class JsResponse {
    private final ResponseCallback callback;

    public JsResponse(ResponseCallback callback) {
        this.callback = callback;
    }

    public void send(Object data) {
        if (callback != null) {
            callback.onResponse(data);
        }
    }
}

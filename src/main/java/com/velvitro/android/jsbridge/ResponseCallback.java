package com.velvitro.android.jsbridge;

/**
 * The answer to a bridge call.
 */
public interface ResponseCallback {
    void onResponse(Object data);
}

/*
 * Envelope that Gson turns into {"code":…,"data":…}; code is a string such as "0", and data is the
 * bridge-specific payload.
 */
package com.finance.shelf.webview.bridge;

import com.google.gson.annotations.SerializedName;

public class JsResult<T> {

    @SerializedName("code")
    private String code;

    @SerializedName("data")
    private T data;

    public JsResult(String code, T data) {
        this.code = code;
        this.data = data;
    }
}

package com.velvitro.android.proton.bridge;

import org.json.JSONObject;

/**
 * What the page sent with its call.
 */
public class BridgeParam {
    public final Object data;

    public BridgeParam(Object data) {
        this.data = data;
    }

    public JSONObject json() {
        return data instanceof JSONObject ? (JSONObject) data : new JSONObject();
    }
}

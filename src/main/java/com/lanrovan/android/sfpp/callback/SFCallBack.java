package com.lanrovan.android.sfpp.callback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of a face or ID card check: code 0 with the picture's Base64 as data, or code 1 with
 * the reason as msg.
 */
public class SFCallBack {
    private final int code;
    private final String data;
    private final String msg;

    public SFCallBack(int code, String data, String msg) {
        this.code = code;
        this.data = data;
        this.msg = msg;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("data", data);
            json.put("msg", msg);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}

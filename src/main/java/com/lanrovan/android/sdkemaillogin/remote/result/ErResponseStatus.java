/*
 * Wraps the status block of an API JSON reply. The JSON constructor reads each field with optInt
 * or optString, so missing keys become 0 or an empty string instead of throwing, and it keeps the
 * whole object as rawJson. fromJson and parse build a fresh instance, so a default-constructed
 * object can serve as a parser. isSuccess, isTokenExpired and isTokenCode5005 only compare the
 * stored codes.
 */
package com.lanrovan.android.sdkemaillogin.remote.result;

import org.json.JSONObject;

public class ErResponseStatus implements ErJsonConvertable<ErResponseStatus> {
    // status code
    public int statusCode;
    // message describe
    public String desc;
    public int tokenCode;
    // flag for business
    public String bizFrom;
    // user info
    public String userToken;
    public String userRefreshToken;
    // tid
    public String tid;
    // raw json returned by the api
    public String rawJson;

    public ErResponseStatus() {
    }

    public ErResponseStatus(JSONObject json) {
        statusCode = json.optInt("statusCode");
        desc = json.optString("desc");
        tokenCode = json.optInt("tokenCode");
        bizFrom = json.optString("bizFrom");
        tokenCode = json.optInt("tokenCode");
        userToken = json.optString("userToken");
        userRefreshToken = json.optString("userRefreshToken");
        tid = json.optString("tid");
        // rawJson is the JSONObject serialised again, so key order and spacing can differ from the
        // bytes actually received.
        rawJson = json.toString();
    }

    public boolean isSuccess() {
        return statusCode == 1;
    }

    public boolean isTokenExpired() {
        return -11 == this.statusCode;
    }

    public boolean isTokenCode5005() {
        return 5005 == this.tokenCode;
    }

    @Override
    public String toString() {
        return "ErResponseStatus{" +
                "status=" + statusCode +
                ", message='" + desc + '\'' +
                '}';
    }

    /**
     * Returns a new instance built from json; the fields of the receiver stay as they were.
     */
    public ErJsonConvertable parse(JSONObject json) {
        return fromJson(json);
    }

    @Override
    public ErResponseStatus fromJson(JSONObject json) {
        return new ErResponseStatus(json);
    }
}

package com.lanrovan.android.sdkemaillogin.remote;

import com.lanrovan.android.sdkemaillogin.remote.result.ErResponseStatus;

import org.json.JSONObject;

public class ErResponseParser {
    public static ErResponseStatus parseResponseStatus(JSONObject root) {
        if (root == null) {
            return null;
        }

        ErResponseStatus responseStatus = new ErResponseStatus();
        responseStatus.statusCode = root.optInt("statusCode");
        responseStatus.desc = root.optString("desc");
        responseStatus.tokenCode = root.optInt("tokenCode");
        responseStatus.bizFrom = root.optString("bizFrom");
        return responseStatus;
    }
}

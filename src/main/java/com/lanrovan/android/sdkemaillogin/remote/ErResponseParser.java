package com.lanrovan.android.sdkemaillogin.remote;

import com.lanrovan.android.sdkemaillogin.remote.result.ErResponseStatus;

import org.json.JSONObject;

public class ErResponseParser {
    public static ErResponseStatus parseResponseStatus(JSONObject root) {
        if (root == null) {
            return null;
        }

        ErResponseStatus sZResponseStatus = new ErResponseStatus();
        sZResponseStatus.statusCode = root.optInt("statusCode");
        sZResponseStatus.desc = root.optString("desc");
        sZResponseStatus.tokenCode = root.optInt("tokenCode");
        sZResponseStatus.bizFrom = root.optString("bizFrom");
        return sZResponseStatus;
    }
}

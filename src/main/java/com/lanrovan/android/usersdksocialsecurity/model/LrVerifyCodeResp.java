/*
 * Parses a verification code reply: code and error through the base class, then tips from data
 * when present.
 */
package com.lanrovan.android.usersdksocialsecurity.model;

import org.json.JSONObject;

public class LrVerifyCodeResp extends LrResponse {
    public String tips;

    @Override
    public void fromJson(JSONObject json) {
        super.fromJson(json);
        JSONObject jsonObject = json.optJSONObject("data");
        if (jsonObject != null) {
            tips = jsonObject.optString("tips");
        }
    }
}

/*
 * Parses an SMS login reply, keeping the data object and its tips.
 */
package com.lanrovan.android.usersdksocialsecurity.model;

import org.json.JSONException;
import org.json.JSONObject;

public class LrSMSLoginResp extends LrResponse {

    public JSONObject result;
    public String tips;

    @Override
    public void fromJson(JSONObject json) {
        // The base parser is bypassed, so a missing code keeps the current value, -1 by default,
        // and no parse-error message is set.
        try {
            businessCode = json.getInt("code");
        } catch (JSONException e) {
        }
        errorMsg = json.optString("error");
        result = json.optJSONObject("data");
        if (null != result) {
            tips = result.optString("tips");
        }
    }
}

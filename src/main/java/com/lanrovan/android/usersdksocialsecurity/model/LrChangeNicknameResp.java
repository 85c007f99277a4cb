/*
 * Parses a nickname change reply: code and error through the base class, then the nickname from
 * data, left null when data or the key is absent.
 */
package com.lanrovan.android.usersdksocialsecurity.model;

import org.json.JSONObject;

public class LrChangeNicknameResp extends LrResponse{

    public String nickname = null;

    @Override
    public void fromJson(JSONObject json) {
        super.fromJson(json);
        final JSONObject data = json.optJSONObject("data");
        if (null != data){
            nickname = data.optString("nickname", null);
        }
    }
}

/*
 * Parses a token refresh reply and, once all token fields are read, hands itself to UserManager to
 * store the new tokens.
 */
package com.lanrovan.android.usersdksocialsecurity.model;

import android.text.TextUtils;

import com.lanrovan.android.usersdksocialsecurity.LrApplication;
import com.lanrovan.android.usersdksocialsecurity.R;
import com.lanrovan.android.usersdksocialsecurity.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

public class LrRefreshTokenResp extends LrResponse {

    public String token;
    public String refreshToken;
    public long tokenExpire;
    public long refreshTokenExpire;

    @Override
    public void fromJson(JSONObject json) {
        super.fromJson(json);
        // token, tokenExpire and refreshTokenExpire are required while refreshToken defaults to
        // empty; if any required read fails, setToken is skipped and a successful code is
        // downgraded to -1 with the parse-error message.
        try {
            token = json.getJSONObject("data").getString("token");
            refreshToken = json.getJSONObject("data").optString("refreshToken");
            tokenExpire = json.getJSONObject("data").getLong("tokenExpire");
            refreshTokenExpire = json.getJSONObject("data").getLong("refreshTokenExpire");
            UserManager.getInstance().setToken(this);
        } catch (JSONException e) {
            if (isSuccess()) {
                businessCode = -1;
                errorMsg = LrApplication.getContext().getString(R.string.lr_parse_error);
            }
        }
    }

    /**
     * True only when both tokens are non-empty.
     */
    public boolean isValidate() {
        return !TextUtils.isEmpty(token) && !TextUtils.isEmpty(refreshToken);
    }
}

package com.lanrovan.android.sdkdebtassetmanager.app.vo;

import android.support.annotation.Keep;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A change of a card or of its bill, sent as JSON.
 */
@Keep
public class ModifyData {
    private long accountId;

    public long getAccountId() {
        return accountId;
    }

    public JSONObject toJsonObject() {
        try {
            return new JSONObject().put("accountId", accountId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

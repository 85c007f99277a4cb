package com.lanrovan.android.ccmmiddleware.abilities;

import org.json.JSONObject;

/**
 * The answer of a middleware ability: its data, or the reason it failed.
 */
public interface DsABCallback {
    void onSuccess(JSONObject data);

    void onFail(String msg);
}

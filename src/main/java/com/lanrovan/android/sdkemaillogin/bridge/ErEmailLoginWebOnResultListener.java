/*
 * Callback interface that hands a single JSONObject result to onResult.
 */
package com.lanrovan.android.sdkemaillogin.bridge;

import org.json.JSONObject;

public interface ErEmailLoginWebOnResultListener {

    void onResult(JSONObject json);
}

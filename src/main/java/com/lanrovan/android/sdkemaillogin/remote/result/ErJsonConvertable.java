package com.lanrovan.android.sdkemaillogin.remote.result;

import org.json.JSONObject;

/**
 * An answer of the mail service that reads itself from the answer's JSON object.
 */
public interface ErJsonConvertable<T> {

    T fromJson(JSONObject json);
}

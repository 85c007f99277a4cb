package com.lanrovan.android.usersdksocialsecurity.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the JSON text handed to a route callback's onDone.
 */
public class DoneBuilder {

    private final JSONObject json = new JSONObject();

    public DoneBuilder put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public String build() {
        return json.toString();
    }
}

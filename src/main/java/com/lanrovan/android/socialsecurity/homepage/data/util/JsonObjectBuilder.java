/*
 * Builds an org.json JSONObject through chained put calls, creating the object lazily on the first
 * put.
 */
package com.lanrovan.android.socialsecurity.homepage.data.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectBuilder {

    private JSONObject json;

    public JsonObjectBuilder put(String key, Object value) {
        if (json == null) {
            json = new JSONObject();
        }
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return this;
    }

    /**
     * Returns null when put was never called.
     */
    public JSONObject build() {
        return json;
    }
}

/*
 * Builds a JSON object one key at a time and renders it as a compact string for router callbacks.
 */
package com.lanrovan.android.socialsecurity.gesturepassword;

import org.json.JSONException;
import org.json.JSONObject;

public class DoneBuilder {

    JSONObject json;

    public DoneBuilder() {
        json = new JSONObject();
    }

    /**
     * Returns this so calls can be chained. If the JSON put throws, the pair is dropped and
     * chaining continues.
     */
    public DoneBuilder put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public String toJsonString() {
        String jsonStr = json.toString();
        return jsonStr;
    }


}

package com.soltabex.permission.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectBuilder {

    private final JSONObject json = new JSONObject();

    public JsonObjectBuilder put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    public JSONObject build() {
        return json;
    }
}

package com.lanrovan.android.socialsecurity.homepage.data.util;

import org.json.JSONObject;

/**
 * Parameters of a tracked event.
 */
public class SkylineUtils {

    public static JSONObject buildParams(String key, Object value) {
        return new JsonObjectBuilder().put(key, value).build();
    }
}

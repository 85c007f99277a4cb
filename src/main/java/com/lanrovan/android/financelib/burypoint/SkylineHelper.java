package com.lanrovan.android.financelib.burypoint;

import com.lanrovan.android.skyline.Skyline;

import org.json.JSONObject;

import java.util.Map;

/**
 * Tracks the finance pages' events in Skyline, with their properties as a JSON object.
 */
public class SkylineHelper {

    public static void track(String event) {
        Skyline.track(event);
    }

    public static void track(String event, Map<String, String> properties) {
        Skyline.track(event, properties == null ? new JSONObject() : new JSONObject(properties));
    }

    public static void trackEvent(String event, Map<String, String> properties) {
        track(event, properties);
    }
}

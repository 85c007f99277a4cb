package com.jalvotra.point;

import android.text.TextUtils;
import android.util.Log;

import com.lanrovan.android.skyline.Skyline;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Records named events, with attributes given as a map, a JSON object or a single value, and sends
 * them through Skyline to its server. Nothing is sent until the host starts it with init(true, ...).
 */
public class PointSDK {

    private static final String TAG = "PointSDK";

    private static volatile boolean enabled;

    /** Whether this process sends events. */
    public static void setEnabled(boolean enabled) {
        PointSDK.enabled = enabled;
    }

    /** Starts or stops sending; the host passes no app key or channel, and Skyline's debug flag rules logging. */
    public static void init(boolean enabled, String appKey, String channel, boolean debug) {
        setEnabled(enabled);
    }

    public static void onEvent(String event) {
        onEvent(event, null);
    }

    /** The attributes: a map or JSON object, or a single value kept under "label". */
    public static void onEvent(String event, Object attributes) {
        if (!enabled || TextUtils.isEmpty(event)) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            if (attributes instanceof JSONObject) {
                properties = (JSONObject) attributes;
            } else if (attributes instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) attributes).entrySet()) {
                    properties.put(String.valueOf(entry.getKey()), entry.getValue());
                }
            } else if (attributes != null && !"".equals(attributes)) {
                properties.put("label", String.valueOf(attributes));
            }
        } catch (JSONException e) {
            Log.w(TAG, "attributes of " + event + " dropped", e);
        }
        Skyline.track(event, properties);
    }

    public static void onEventParams(String event, Object attributes) {
        onEvent(event, attributes);
    }

    public static void onEventValue(String event, Object attributes) {
        onEvent(event, attributes);
    }

    public static void onEventWithAttributes(String event, Object attributes) {
        onEvent(event, attributes);
    }

    public static void onEventWithExtras(String event, Object attributes) {
        onEvent(event, attributes);
    }

    public static void onEventWithParams(String event, Object attributes) {
        onEvent(event, attributes);
    }

    public static void onEventWithValue(String event, Object attributes) {
        onEvent(event, attributes);
    }

    public static void logEvent(String event) {
        onEvent(event);
    }

    public static void logEvent(String event, Object attributes) {
        onEvent(event, attributes);
    }

    public static void logEventWithParams(String event, Object attributes) {
        onEvent(event, attributes);
    }

    public static void logPoint(String event) {
        onEvent(event);
    }

    public static void record(String event) {
        onEvent(event);
    }

    public static void record(String event, Object attributes) {
        onEvent(event, attributes);
    }

    /** An event known by its number is recorded under that number. */
    public static void record(int eventId) {
        onEvent(String.valueOf(eventId));
    }

    public static void record(int eventId, Object attributes) {
        onEvent(String.valueOf(eventId), attributes);
    }

    public static void recordByName(String event) {
        onEvent(event);
    }

    public static void recordEvent(String event, Object attributes) {
        onEvent(event, attributes);
    }

    public static void track(String event) {
        onEvent(event);
    }

    public static void track(String event, Object attributes) {
        onEvent(event, attributes);
    }

    public static void trackEvent(String event) {
        onEvent(event);
    }

    public static void trackEvent(String event, Object attributes) {
        onEvent(event, attributes);
    }

    public static void trackEventWithParams(String event, Object attributes) {
        onEvent(event, attributes);
    }

    public static void trackSimpleEvent(String event) {
        onEvent(event);
    }
}

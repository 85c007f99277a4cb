package com.lanrovan.lib.djMonitor;

import com.lanrovan.android.skyline.Skyline;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Reports a failure the app noticed (a bad config, a failed request ...) as a tracked event of
 * its module's page, with its code, message and data, once the monitor is started.
 */
public class DjMonitor {
    public static void report(String module, String event, String code, String message, JSONObject data) {
        DJMonitorManager manager = DJMonitorManager.getInstance();
        if (!manager.isStarted()) {
            return;
        }
        JSONObject attributes = new JSONObject();
        try {
            if (data != null) {
                for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    attributes.put(key, data.opt(key));
                }
            }
            attributes.put("code", code);
            attributes.put("message", message);
            if (manager.getEnv() != null) {
                attributes.put("env", manager.getEnv().name());
            }
        } catch (JSONException ignored) {
            // only a null key fails, and no key here is null
        }
        Skyline.logPageEvent(module, event, attributes);
    }
}

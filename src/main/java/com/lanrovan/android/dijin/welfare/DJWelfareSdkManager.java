package com.lanrovan.android.dijin.welfare;

import org.json.JSONObject;

/**
 * The welfare SDK's settings: the host's environment (hosts, app and user values), which its
 * pages are opened with.
 */
public class DJWelfareSdkManager {
    private static final DJWelfareSdkManager INSTANCE = new DJWelfareSdkManager();

    private JSONObject config;

    public static DJWelfareSdkManager getInstance() {
        return INSTANCE;
    }

    public void setConfig(JSONObject config) {
        this.config = config;
    }

    public JSONObject getConfig() {
        return config;
    }
}

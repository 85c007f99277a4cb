package com.lanrovan.android.socialsecurity.detail;

import org.json.JSONObject;

/**
 * The insurance detail SDK: holds the environment the host hands it (its "h5query" host).
 */
public class MelvaNiaSDKManager {

    private static MelvaNiaSDKManager instance;
    private JSONObject detailConfig;

    private MelvaNiaSDKManager() {
    }

    public static synchronized MelvaNiaSDKManager getInstance() {
        if (instance == null) {
            instance = new MelvaNiaSDKManager();
        }
        return instance;
    }

    protected JSONObject getDetailConfig() {
        return detailConfig;
    }

    public void setDetailConfig(JSONObject detailConfig) {
        this.detailConfig = detailConfig;
    }
}

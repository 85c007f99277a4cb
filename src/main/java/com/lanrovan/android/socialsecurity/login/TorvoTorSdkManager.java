package com.lanrovan.android.socialsecurity.login;

import org.json.JSONObject;

/**
 * Manager of social-security-login: keeps the host's settings (the environment the host hands
 * every SDK).
 */
public class TorvoTorSdkManager {
    private static TorvoTorSdkManager instance;
    private JSONObject extras;

    private TorvoTorSdkManager() {
    }

    public synchronized static TorvoTorSdkManager getInstance() {
        if (instance == null) {
            instance = new TorvoTorSdkManager();
        }
        return instance;
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }
}

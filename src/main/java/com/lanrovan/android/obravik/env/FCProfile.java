package com.lanrovan.android.obravik.env;

import android.content.Context;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * The financial container's settings kept across runs.
 */
public class FCProfile {

    /**
     * The server host key.
     */
    public static final String HOST_KEY = "fc_host";

    public static void putString(String key, String value) {
        SDKManager.getInstance().getContext().getSharedPreferences("fc_profile", Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }
}

package com.velvitro.android.aurum.core;

import android.content.Context;

/**
 * The SDK's core state: its context, whether it runs inside a host app, and its version.
 */
public class AurumManager {

    private static final AurumManager INSTANCE = new AurumManager();

    private Context context;
    private boolean sdkHost;
    private String version;

    public static AurumManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean sdkHost, String version) {
        this.context = context;
        this.sdkHost = sdkHost;
        this.version = version;
    }
}

package com.velvitro.android.protonhost;

import android.content.Context;

/**
 * What the host app tells the SDK about itself.
 */
public class HostConfig {
    public String sdkKey;
    public Context appContext;
    public boolean debugMode;
    public String channel;
    public String sdkVersion;
    public HostUserProvider userProvider;
}

package com.lanrovan.lib.common.sdk;

import android.app.Application;

/**
 * The host's life as SDKManager passes it on to each started SDK.
 */
public interface HostLifecycleCallback {
    /** Called once, when SDKManager starts the SDK's launcher. */
    void onStart(Application application, HostInfoExtractor extractor, HostInfoUpdater updater);

    /** Called after every launcher of the same list has had onStart. */
    void onPostStart(Application application);

    void onUserLogon();

    void onUserLogout();
}

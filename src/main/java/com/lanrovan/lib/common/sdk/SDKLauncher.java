package com.lanrovan.lib.common.sdk;

/**
 * One SDK as the host starts it: SDKManager creates the launcher class with its no-argument
 * constructor and tells the callback it hands out of the host's life.
 */
public interface SDKLauncher {
    HostLifecycleCallback getHostLifecycleCallback();
}

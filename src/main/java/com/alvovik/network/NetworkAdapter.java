package com.alvovik.network;

import com.alvovik.NetworkSDKLauncher;
import com.alvovik.network.utils.NetworkUtils;
import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * Joins the network SDK to the host: starts it with the host's application and user, and serves
 * the pages' requests under the pigeon of the name given (NetworkRequestPigeon).
 */
public class NetworkAdapter {

    public static void init(String eventName) {
        SDKManager sdkManager = SDKManager.getInstance();
        new NetworkSDKLauncher().getHostLifecycleCallback()
                .onStart(sdkManager.getContext(), sdkManager.getHostInfoExtractor(), sdkManager.getHostInfoUpdater());
        NetworkUtils.track(sdkManager.getContext());
        NetworkRequestPigeon.registerHandlers(eventName);
    }
}

/*
 * Keeps the application and host info objects received when the host starts the SDK in one lazily
 * created instance, so other code can reach the host info extractor through getInstance().
 */
package com.alvovik;

import android.app.Application;

import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

public class NetworkSDKManager {
    // 宿主信息获取者
    private HostInfoExtractor hostInfoExtractor;
    // 宿主信息升级者
    private HostInfoUpdater hostInfoUpdater;
    private Application application;

    /**
     * Marked volatile so the double-checked creation in getInstance hands other threads a fully
     * built object.
     */
    private static volatile NetworkSDKManager instance = null;

    public HostInfoExtractor getHostInfoExtractor() {
        return this.hostInfoExtractor;
    }

    private NetworkSDKManager() {
    }

    public static NetworkSDKManager getInstance() {
        if (instance == null) {
            synchronized (NetworkSDKManager.class) {
                if (instance == null)
                    instance = new NetworkSDKManager();
            }
        }
        return instance;
    }

    /**
     * Each call overwrites all three stored references, and before the first call the extractor
     * getter returns null.
     */
    public void start(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
        this.application = application;
        this.hostInfoExtractor = hostInfoExtractor;
        this.hostInfoUpdater = hostInfoUpdater;
        Log.debug("Network", "NetworkSDKManager-start");
    }

}

/*
 * Sets up the bridge once per process: a lazily created singleton takes the host's application and
 * its host-info reader and writer, copies the host's dev-mode flag into logging and shared config,
 * and then registers the bridge's link processors, message listeners and JS call handlers.
 */
package com.lanrovan.android.socialsecurity.bridge;

import android.app.Application;

import com.lanrovan.android.socialsecurity.support.mode.HostConfig;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

public final class SocialSecurityManager {

    private static SocialSecurityManager instance = null;

    private Application application;
    private HostInfoExtractor hostInfoExtractor;
    private HostInfoUpdater hostInfoUpdater;

    private SocialSecurityManager() {
    }

    /**
     * Synchronized, so concurrent first calls still create exactly one instance; later calls
     * return that same object.
     */
    public synchronized static SocialSecurityManager getInstance() {
        if (instance == null) {
            instance = new SocialSecurityManager();
        }
        return instance;
    }

    public void init(Application application,
                     HostInfoExtractor hostInfoExtractor,
                     HostInfoUpdater hostInfoUpdater) {
        this.application = application;
        this.hostInfoExtractor = hostInfoExtractor;
        this.hostInfoUpdater = hostInfoUpdater;

        // A null extractor throws here, after the three fields are already assigned and before any
        // registration runs.
        Log.debug = hostInfoExtractor.isDevMode();
        HostConfig.setDevMode(hostInfoExtractor.isDevMode());

        //内部模块初始化
        LinkJumpManager.registerProcessors();
        PigeonRegisterManager.registerPigeonListeners();
        JsCallerHandlerRegisterManager.registerAll();
    }
}

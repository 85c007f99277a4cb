/*
 * Keeps the support module's host objects in a lazily created singleton. During init it copies the
 * host's test-environment flag into Log.debug and into HostConfig's dev switch. getContext returns
 * the stored application, so it gives null until init has run.
 */
package com.lanrovan.android.socialsecurity.support;

import android.app.Application;

import com.lanrovan.android.socialsecurity.support.mode.HostConfig;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

public class SocialSecuritySupportSDKManager {
    private Application application;
    private HostInfoExtractor hostInfoExtractor;
    private HostInfoUpdater hostInfoUpdater;

    private static SocialSecuritySupportSDKManager instance;

    private SocialSecuritySupportSDKManager() {

    }

    /**
     * Synchronized so that two threads making the first call share one instance.
     */
    public static synchronized SocialSecuritySupportSDKManager getInstance() {
        if (instance == null) {
            instance = new SocialSecuritySupportSDKManager();
        }
        return instance;
    }

    /**
     * hostInfoExtractor must not be null, since isTestEnvironment is called on it. The fields are
     * assigned before that call, so they keep their new values even if it throws.
     */
    public void init(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
        this.application = application;
        this.hostInfoExtractor = hostInfoExtractor;
        this.hostInfoUpdater = hostInfoUpdater;
        // The same extractor value feeds both Log.debug and HostConfig.setDevMode.
        Log.debug = hostInfoExtractor.isTestEnvironment();
        HostConfig.setDevMode(hostInfoExtractor.isTestEnvironment());
    }

    public Application getContext() {
        return application;
    }

}

/*
 * Holds one process-wide manager that keeps the host's application and info objects and activates
 * the recognition service when init runs. The launcher's start callback calls init. Before the
 * first init, getApplication returns null.
 */
package com.lanrovan.android.socialsecurity.idcardscan;

import android.app.Application;

import com.sensetime.service.STService;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

public final class SocialSecurityIDCardScanSdkManager {

    private static SocialSecurityIDCardScanSdkManager instance;

    private HostInfoExtractor extractor;
    private HostInfoUpdater updater;
    private Application application;

    private SocialSecurityIDCardScanSdkManager() {
    }

    /**
     * The method is synchronized, so concurrent first calls create only one instance; the instance
     * is created lazily on the first call.
     */
    public static synchronized SocialSecurityIDCardScanSdkManager getInstance() {
        if (instance == null) {
            instance = new SocialSecurityIDCardScanSdkManager();
        }
        return instance;
    }


    /**
     * init sdk manager and activate the recognition service
     */
    public void init(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
        this.application = application;
        this.extractor=hostInfoExtractor;
        this.updater=hostInfoUpdater;
        // activateSdk reads the application field, so it must run after that field is assigned.
        activateSdk();
    }

    private void activateSdk() {
        STService.getInstance(application).activateInBackground("YOUR_API_ID", "YOUR_API_SECRET");
    }

    public Application getApplication() {
        return application;
    }
}

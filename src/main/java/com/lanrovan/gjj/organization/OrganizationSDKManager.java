/*
 * Lazily created singleton for the organization module. init stores the application and host
 * helpers, then registers pigeons through OrganizationPigeon. getApplication exposes the stored
 * application to callers.
 */
package com.lanrovan.gjj.organization;

import android.app.Application;

import com.lanrovan.gjj.organization.pigeon.OrganizationPigeon;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

/**
 * 管理通过WaxDim进行的初始化操作
 */
public class OrganizationSDKManager {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile OrganizationSDKManager organizationInstance;
    private Application application;
    private HostInfoExtractor hostInfoExtractor;
    private HostInfoUpdater hostInfoUpdater;

    /**
     * Returns null until init has run; after repeated init calls it returns the application from
     * the last one.
     */
    public Application getApplication() {
        return application;
    }

    private OrganizationSDKManager() {
    }

    public static OrganizationSDKManager getInstance() {
        //Double check locking pattern
        if (organizationInstance == null) {
            synchronized (OrganizationSDKManager.class) {
                if (organizationInstance == null) {
                    organizationInstance = new OrganizationSDKManager();
                }
            }
        }

        return organizationInstance;
    }

    public void init(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
        this.application = application;
        this.hostInfoExtractor = hostInfoExtractor;
        this.hostInfoUpdater = hostInfoUpdater;

        registerPigeon();
    }

    private void registerPigeon() {
        OrganizationPigeon.registerPigeons();
    }
}

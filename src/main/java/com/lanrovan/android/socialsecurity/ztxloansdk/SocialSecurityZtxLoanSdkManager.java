/*
 * Singleton that keeps the host objects passed in at start-up, plus a JSON params object that the
 * neutron service copies into each page intent it builds. Params remain null until setParams is
 * called.
 */
package com.lanrovan.android.socialsecurity.ztxloansdk;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

import org.json.JSONObject;

public final class SocialSecurityZtxLoanSdkManager {

    private JSONObject params;

    private Application application;

    private HostInfoExtractor hostInfoExtractor;

    private HostInfoUpdater hostInfoUpdater;

    private static SocialSecurityZtxLoanSdkManager instance;

    private SocialSecurityZtxLoanSdkManager() {

    }

    /**
     * synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized SocialSecurityZtxLoanSdkManager getInstance() {
        if (instance == null) {
            instance = new SocialSecurityZtxLoanSdkManager();
        }
        return instance;
    }

    public void init(
            Application application,
            HostInfoExtractor hostInfoExtractor,
            HostInfoUpdater hostInfoUpdater
    ) {
        this.application = application;
        this.hostInfoExtractor = hostInfoExtractor;
        this.hostInfoUpdater = hostInfoUpdater;
    }

    /**
     * Protected, so callers in this package, such as the neutron service, can read it.
     */
    protected JSONObject getParams() {
        return params;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }
}

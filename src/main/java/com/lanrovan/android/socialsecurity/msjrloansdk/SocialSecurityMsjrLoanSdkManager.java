/*
 * Process-wide singleton that keeps the host objects passed in at SDK start. It also hands out the
 * shared parameter object that the Neutron service copies into each page Intent.
 */
package com.lanrovan.android.socialsecurity.msjrloansdk;

import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

import org.json.JSONObject;

public final class SocialSecurityMsjrLoanSdkManager {

    private static SocialSecurityMsjrLoanSdkManager instance;

    private Application application;

    private HostInfoExtractor hostInfoExtractor;

    private HostInfoUpdater hostInfoUpdater;

    private JSONObject params;

    private SocialSecurityMsjrLoanSdkManager(){}

    /**
     * Synchronized, so two threads making the first call at the same moment still end up with one
     * instance.
     */
    public static synchronized SocialSecurityMsjrLoanSdkManager getInstance(){
        if (instance == null) {
            instance = new SocialSecurityMsjrLoanSdkManager();
        }
        return instance;
    }

    /**
     * 初始化Manager
     */
    public void init(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
        // Each call replaces the references stored by an earlier call. No ordering with getParams
        // is enforced here.
        this.application = application;
        this.hostInfoExtractor = hostInfoExtractor;
        this.hostInfoUpdater = hostInfoUpdater;

    }

    /**
     * 获取公有参数
     */
    protected JSONObject getParams() {
        // Protected, and the class is final, so in practice only this package (the Neutron
        // service) can call it.
        return params;
    }
}

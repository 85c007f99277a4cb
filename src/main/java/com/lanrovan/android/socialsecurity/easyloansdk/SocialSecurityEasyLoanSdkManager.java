/*
 * Holds SDK-wide state in a lazily created singleton: the host application and helpers given to
 * init, plus an optional JSONObject of extra parameters. init starts the routing and config
 * libraries and registers the bridge handlers. The Neutron service reads getExtraParams while it
 * builds each page Intent, so setExtraParams must run before a page opens for its values to be
 * included.
 */
package com.lanrovan.android.socialsecurity.easyloansdk;

import android.app.Application;

import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.trinityconfig.TrinityConfig;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

import org.json.JSONObject;

public final class SocialSecurityEasyLoanSdkManager {
    private static SocialSecurityEasyLoanSdkManager instance;
    private Application application;
    private HostInfoExtractor hostInfoExtractor;
    private HostInfoUpdater hostInfoUpdater;
    private JSONObject extraParams;

    private SocialSecurityEasyLoanSdkManager() {
    }

    public synchronized static SocialSecurityEasyLoanSdkManager getInstance() {
        if (instance == null) {
            instance = new SocialSecurityEasyLoanSdkManager();
        }
        return instance;
    }

    public void init(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
        this.application = application;
        this.hostInfoExtractor = hostInfoExtractor;
        this.hostInfoUpdater = hostInfoUpdater;
        NeutronManage.getInstance().init();
        TrinityConfig.getInstance().init();

        SocialSecurityEasyLoanSdkJavaScriptCallHandlerManager.registerHandlers();
    }

    /**
     * The class is final, so only code in this package can call this. It returns null until
     * setExtraParams has stored an object.
     */
    protected JSONObject getExtraParams() {
        return this.extraParams;
    }

    public void setExtraParams(JSONObject extraParams) {
        this.extraParams = extraParams;
    }
}

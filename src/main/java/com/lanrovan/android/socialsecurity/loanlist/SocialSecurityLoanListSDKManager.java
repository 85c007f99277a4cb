/*
 * Lazily created singleton that holds the host's Application, its accessor objects and an optional
 * JSON object of extra parameters. init must run before the JavaScript handlers can be used,
 * because it registers them; it also copies the host's debug flag into the shared Log switch. The
 * extra parameters are read when the loan-list screen intent is built.
 */
package com.lanrovan.android.socialsecurity.loanlist;

import android.app.Application;

import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

import org.json.JSONObject;

public class SocialSecurityLoanListSDKManager {

    private Application application;

    private HostInfoExtractor hostInfoExtractor;

    private HostInfoUpdater hostInfoUpdater;

    private static SocialSecurityLoanListSDKManager instance;

    private SocialSecurityLoanListSDKManager() {

    }

    public synchronized static SocialSecurityLoanListSDKManager getInstance() {

        if (instance == null) {
            instance = new SocialSecurityLoanListSDKManager();
        }

        return instance;
    }

    public void init(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
        this.application = application;
        this.hostInfoExtractor = hostInfoExtractor;
        this.hostInfoUpdater = hostInfoUpdater;

        Log.debug = hostInfoExtractor.isDebug();

        JavaScriptCallHandlerManager.registerHandlers();
    }

    /**
     * Stays null until setExtraParams is called; SocialSecurityLoanListSDKNeutronService passes it
     * on unchanged.
     */
    private JSONObject extraParams;

    protected JSONObject getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(JSONObject extraParams) {
        this.extraParams = extraParams;
    }
}

/*
 * Process-wide singleton holding the host objects handed over at start, plus state set later by
 * other code: the JSON params that page routes copy into fragments and intents, the activity that
 * pigeon routing runs through, and a tag. start turns on debug logging from the host's test flag
 * and registers the pigeon handlers; the setters simply overwrite earlier values.
 */
package com.lanrovan.android.socialsecurity.mine;

import android.app.Activity;
import android.app.Application;

import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

import org.json.JSONObject;

/**
 * Manager
 */
public class SocialSecurityMineSDKManager {
    private static SocialSecurityMineSDKManager instance;
    private HostInfoExtractor hostInfoExtractor;
    private Application application;
    private HostInfoUpdater hostInfoUpdater;
    private JSONObject jsonParams;
    private Activity activity;

    private String tag;

    private SocialSecurityMineSDKManager() {
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public synchronized static SocialSecurityMineSDKManager getInstance() {
        if (instance == null) {
            instance = new SocialSecurityMineSDKManager();
        }
        return instance;
    }


    public void start(Application application, HostInfoExtractor hostInfoExtractor,
            HostInfoUpdater hostInfoUpdater) {
        this.application = application;
        this.hostInfoExtractor = hostInfoExtractor;
        this.hostInfoUpdater = hostInfoUpdater;
        // hostInfoExtractor is dereferenced here, so a null one throws before the pigeon handlers
        // are registered.
        Log.debug = hostInfoExtractor.isTestEnvironment();
        SocialSecurityMineSDKPigeon.register();
        //Notice:SDK内部生命周期方法
    }

    /**
     * Null until setJsonParams runs; socialSecurityCards opens nothing in that case.
     */
    protected JSONObject getJsonParams() {
        return jsonParams;
    }

    public void setJsonParams(JSONObject jsonParams) {
        this.jsonParams = jsonParams;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Null until setActivity runs, and the main-activity pigeon route drops requests while it is.
     */
    public Activity getActivity() {
        return activity;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}

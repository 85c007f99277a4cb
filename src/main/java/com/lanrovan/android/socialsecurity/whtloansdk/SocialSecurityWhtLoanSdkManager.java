package com.lanrovan.android.socialsecurity.whtloansdk;

import android.app.Activity;
import android.app.Application;

import com.android.wacai.webview.middleware.MiddlewareManager;
import com.lanrovan.android.socialsecurity.whtloansdk.middleware.BackToPageMiddleware;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class SocialSecurityWhtLoanSdkManager {

    private static SocialSecurityWhtLoanSdkManager instance;
    private Application application;
    private HostInfoExtractor extractor;
    private HostInfoUpdater updater;
    private JSONObject hostParams;

    private List<Activity> activities;

    private SocialSecurityWhtLoanSdkManager() {

    }

    public static synchronized SocialSecurityWhtLoanSdkManager getInstance() {
        if (SocialSecurityWhtLoanSdkManager.instance == null) {
            SocialSecurityWhtLoanSdkManager.instance = new SocialSecurityWhtLoanSdkManager();
        }
        return SocialSecurityWhtLoanSdkManager.instance;
    }

    /**
     * Each call overwrites the stored host objects and pushes another BackToPageMiddleware, so
     * calling start twice registers the middleware twice.
     */
    public void start(
            Application application, HostInfoExtractor extractor,
            HostInfoUpdater updater
    ) {
        this.application = application;
        this.extractor = extractor;
        this.updater = updater;
        MiddlewareManager.get().push(new BackToPageMiddleware());
    }

    /**
     * Stays null until setHostParams is called. The open* service methods pass it straight to
     * IntentUtil.
     */
    protected JSONObject getHostParams() {
        return hostParams;
    }

    public void setHostParams(JSONObject hostParams) {
        this.hostParams = hostParams;
    }

    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new ArrayList<>();
        }
        activities.add(activity);
    }

    /**
     * Stays null until the first addActivity, so callers must check. It returns the live list, not
     * a copy.
     */
    public List<Activity> getActivities() {
        return activities;
    }

    /**
     * Removes only the first matching entry. Does nothing when no activity has been added.
     */
    public void removeActivity(Activity activity) {

        if (activities == null || activities.isEmpty()) {
            return;
        }
        activities.remove(activity);
    }

}

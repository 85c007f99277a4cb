/*
 * Holds process-wide state for the quick-loan module in one lazily created singleton. It keeps the
 * host objects stored by init, a JSON parameter object that the page-opening service reads, and an
 * activity list that the service walks backwards to return to the loan detail.
 */
package com.lanrovan.android.socialsecurity.quickloansdk;

import android.app.Activity;
import android.app.Application;

import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class SocialSecurityQuickLoanSdkManager {
    private Application application;
    private HostInfoExtractor hostInfoExtractor;
    private HostInfoUpdater hostInfoUpdater;

    private JSONObject quickLoanParams;

    /**
     * Null until addActivity first runs. Insertion order is kept, newest last, and
     * returnLoanDetail depends on this when it scans from the end.
     */
    private List<Activity> activities;

    private static SocialSecurityQuickLoanSdkManager instance;

    private SocialSecurityQuickLoanSdkManager() {

    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized SocialSecurityQuickLoanSdkManager getInstance() {
        if (instance == null) {
            instance = new SocialSecurityQuickLoanSdkManager();
        }
        return instance;
    }

    public void init(Application application, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
        this.application = application;
        this.hostInfoExtractor = hostInfoExtractor;
        this.hostInfoUpdater = hostInfoUpdater;
    }

    protected JSONObject getQuickLoanParams() {
        return quickLoanParams;
    }

    public void setQuickLoanParams(JSONObject quickLoanParams) {
        this.quickLoanParams = quickLoanParams;
    }

    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new ArrayList<>();
        }
        activities.add(activity);
    }

    /**
     * Returns the field itself, not a copy, and null if nothing was ever added.
     */
    public List<Activity> getActivities() {
        return activities;
    }

    /**
     * List.remove drops only the first equal entry, so an activity added twice leaves one copy
     * behind.
     */
    public void removeActivity(Activity activity) {
        if (activities == null || activities.isEmpty()) {
            return;
        }
        activities.remove(activity);
    }
}

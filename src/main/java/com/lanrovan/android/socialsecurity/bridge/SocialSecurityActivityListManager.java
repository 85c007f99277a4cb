/*
 * Holds a lazily created, shared list of activities that callers add to and remove from. The
 * "ss-close-page" handler in PigeonRegisterManager finishes each active entry and then clears the
 * list. getActivityList returns the live list itself, not a copy, so any iteration that may change
 * the list needs a copy first.
 */
package com.lanrovan.android.socialsecurity.bridge;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class SocialSecurityActivityListManager {
    private static SocialSecurityActivityListManager instance;
    private List<Activity> activityList = new ArrayList<>();

    public static SocialSecurityActivityListManager getInstance() {
        if (instance == null) {
            instance = new SocialSecurityActivityListManager();
        }
        return instance;
    }

    private SocialSecurityActivityListManager() {
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    public List<Activity> getActivityList() {
        return activityList;
    }

    public void clearActivities() {
        activityList.clear();
    }
}

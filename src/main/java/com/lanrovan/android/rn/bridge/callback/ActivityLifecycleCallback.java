/*
 * Tracks the activities alive in the process. When the last one is destroyed, it clears the React
 * bridge SDK and marks the next launch as an app start. Only creation and destruction events are
 * used, and the other lifecycle hooks do nothing. isAppStart is static and shared across the
 * process, while the activity list belongs to the registered instance.
 */
package com.lanrovan.android.rn.bridge.callback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanrovan.android.rn.bridge.ReactBridgeSDK;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    /**
     * Starts true and is set back to true when the last tracked activity is destroyed. Apart from
     * that, it changes only through setAppStart.
     */
    private static boolean isAppStart = true;

    public static boolean isAppStart() {
        return isAppStart;
    }

    public static void setAppStart(boolean appStart) {
        isAppStart = appStart;
    }

    //避免导致OOM：mActivityList里的activity必须保持弱引用
    private List<WeakReference<Activity>> mActivityList = new ArrayList<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Added once per creation, and entries are removed only in onActivityDestroyed.
        mActivityList.add(new WeakReference<Activity>(activity));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes the destroyed activity and also prunes entries whose referent was already
        // collected, so the size check counts only reachable activities.
        for (Iterator<WeakReference<Activity>> iterator = mActivityList.listIterator(); iterator.hasNext(); ) {
            WeakReference<Activity> next = iterator.next();
            Activity activityCompat = next == null ? null : next.get();
            if (activityCompat == null || activityCompat == activity) {
                iterator.remove();
            }
        }
        // For example, with two activities, destroying one leaves size 1 and nothing happens.
        // Destroying the second leaves 0, so the SDK is cleared and the next start counts as an
        // app start.
        if (mActivityList.size() <= 0) {
            ReactBridgeSDK.clear();
            setAppStart(true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }
}

/*
 * Lazily created singleton that holds the Tinker application delegate and the current home
 * activity for other code to fetch.
 */
package com.lanrovan.socialsecurity;

import android.app.Activity;

import com.tencent.tinker.entry.DefaultApplicationLike;
import com.lanrovan.socialsecurity.util.MainThreadUtil;

import java.lang.ref.WeakReference;

public class SocialSecurityManager {

    /**
     * Held weakly so the stored activity can still be garbage-collected. getActivity returns null
     * if no activity was set, after clearActivity, or after collection.
     */
    private WeakReference<Activity> activityRef;
    private DefaultApplicationLike applicationLike;

    private static SocialSecurityManager instance;

    public static SocialSecurityManager getInstance() {
        if (instance == null) {
            instance = new SocialSecurityManager();
        }
        return instance;
    }

    public void setApplicationLike(DefaultApplicationLike applicationLike) {
        // Outside the main process the reference is not stored, so getApplicationLike returns null
        // there.
        if (MainThreadUtil.isMainProcess(applicationLike.getApplication())) {
            this.applicationLike = applicationLike;
        }
    }

    public DefaultApplicationLike getApplicationLike() {
        return applicationLike;
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }

    public void clearActivity() {
        if (activityRef != null) {
            activityRef.clear();
        }
    }
}

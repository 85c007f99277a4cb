package com.lanrovan.android.bbs.lib.profession.initialization;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanrovan.android.bbs.lib.profession.broadcasts.BBSBaseBroadcastReceiver;

/**
 * Takes the forum receivers an activity registered off when the activity is destroyed.
 */
public class BBSLibActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityDestroyed(Activity activity) {
        BBSBaseBroadcastReceiver.unregisterForActivity(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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

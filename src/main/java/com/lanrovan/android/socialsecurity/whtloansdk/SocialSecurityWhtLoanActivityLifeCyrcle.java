package com.lanrovan.android.socialsecurity.whtloansdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the manager's list of open activities, oldest first, for the back-to-page middleware.
 */
public class SocialSecurityWhtLoanActivityLifeCyrcle implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        SocialSecurityWhtLoanSdkManager.getInstance().addActivity(activity);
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

    @Override
    public void onActivityDestroyed(Activity activity) {
        SocialSecurityWhtLoanSdkManager.getInstance().removeActivity(activity);
    }
}

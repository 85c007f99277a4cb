package com.lanrovan.android.dijin.welfare;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The welfare SDK's activity callbacks, which the host registers; its pages are React Native
 * pages of the RN bridge, which follows their life itself, so there is nothing to do here.
 */
public class DJWelwareActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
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

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

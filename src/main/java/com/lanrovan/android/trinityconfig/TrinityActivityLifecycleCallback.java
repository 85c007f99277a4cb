/*
 * Tracks whether the app is in the foreground with one atomic flag, and tells TrinityConfig each
 * time the app returns from the background. onActivityStarted sets the flag and calls onForeground
 * only when the flag was false. onActivityStopped clears the flag only when ActivityManager checks
 * judge the app to be in the background. The other lifecycle callbacks do nothing.
 */
package com.lanrovan.android.trinityconfig;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import com.lanrovan.lib.common.utils.StrUtils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * TrinityActivityLifecycleCallback, use for callback the lifecycle, in order to statistics when to load
 * the data
 */
public class TrinityActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    // store the state of the app
    private AtomicBoolean mForeground = new AtomicBoolean(false);

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

        // A start while the flag is already set, such as moving from one own activity to another,
        // is ignored. As a result, onForeground fires only on a background-to-foreground change.
        boolean backgroundToForeground = !mForeground.get();

        if (backgroundToForeground) {
            mForeground.set(true);

            toForeground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

        // The ActivityManager check runs only while the flag is set. A stop that leaves one of
        // this app's activities on top keeps the flag true.
        boolean toBackground = mForeground.get() && isApplicationBroughtToBackground(activity);
        if (toBackground) {
            mForeground.set(false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private void toForeground() {

        TrinityConfig.getInstance().onForeground();
    }

    /**
     * Tries two checks in order. The first is the package of the top activity in the top task. The
     * second is this process's importance among running processes. If neither decides, the result
     * is false.
     */
    private boolean isApplicationBroughtToBackground(final Context context) {
        final String packageName = context.getPackageName();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single top task is requested. A null manager yields null and skips this check.
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = mActivityManager == null ? null : mActivityManager.getRunningTasks(1);
        if (runningTaskInfo != null && !runningTaskInfo.isEmpty()) {
            ComponentName topActivity = runningTaskInfo.get(0).topActivity;
            // another package is on top
            if (!StrUtils.isEqual(packageName, topActivity.getPackageName())) {
                return true;
            }
        }

        // Fallback check: find this process by pid among running app processes.
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = mActivityManager == null ? null : mActivityManager.getRunningAppProcesses();
        if (appProcessInfos != null && !appProcessInfos.isEmpty()) {
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = appProcessInfos.iterator();

            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo appProcess = iterator.next();
                if (Process.myPid() == appProcess.pid) {
                    // Any importance value other than 100 counts as background.
                    return appProcess.importance != 100;
                }
            }
        }
        // No task info and no matching process means the app is treated as still in the
        // foreground.
        return false;
    }
}

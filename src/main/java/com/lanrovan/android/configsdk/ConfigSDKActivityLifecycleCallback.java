/*
 * Detects when the application moves from background to foreground and runs the supplied Action0
 * on each such move, including the first activity start. A start sets the foreground flag and
 * fires the callback only if the flag was clear. A stop clears the flag only when
 * isAppInBackground confirms the app is no longer in front, so moving between the app's own
 * activities does not fire the callback again.
 */
package com.lanrovan.android.configsdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.lanrovan.lib.common.utils.StrUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.functions.Action0;

public class ConfigSDKActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    /**
     * True while the app is taken to be visible; lifecycle callbacks arrive on the main thread, so
     * the separate get and set calls run in sequence.
     */
    private AtomicBoolean isForeground = new AtomicBoolean(false);
    private Action0 callback;

    public ConfigSDKActivityLifecycleCallback(Action0 callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!isForeground.get()) {
            isForeground.set(true);
            notifyCallback();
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
        // When the background check cannot decide it returns false and the flag stays set, so the
        // next start does not notify.
        if (isForeground.get()) {
            if (isAppInBackground(activity)) {
                isForeground.set(false);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private void notifyCallback() {
        callback.call();
    }

    /**
     * Returns true when another app's activity tops the most recent task (checked only with
     * GET_TASKS granted) or when this process is not at foreground importance; otherwise,
     * including when the system returns no data, it returns false.
     */
    private boolean isAppInBackground(Context context) {
        String packageName = context.getPackageName();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        boolean hasGetTasksPermition = context.getPackageManager().checkPermission("android.permission.GET_TASKS", packageName) == PackageManager.PERMISSION_GRANTED;
        // Get the Activity(task) stack for the application
        if (hasGetTasksPermition) {
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager == null ? null : activityManager.getRunningTasks(1);
            if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
                ComponentName topActivity = runningTaskInfos.get(0).topActivity;
                // A matching package here does not end the check; the process importance below
                // still decides.
                if (!StrUtils.isEqual(packageName, topActivity.getPackageName())) {
                    return true;
                }
            }
        }
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager == null ? null : activityManager.getRunningAppProcesses();
        if (appProcessInfos != null && !appProcessInfos.isEmpty()) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
                // Only this process's entry counts; the loop stops at the first matching pid.
                if (android.os.Process.myPid() == appProcess.pid) {
                    return appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }

        return false;
    }
}

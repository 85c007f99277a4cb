/*
 * Triggers a config refresh when an activity starts after the reset below. The first
 * onActivityStarted sets started and calls updateConfig. onActivityStopped clears started when
 * isAppInForeground returns true, so the next start refreshes again. No other lifecycle event is
 * used.
 */
package com.lanrovan.android.dynamicpoint;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.lanrovan.lib.common.utils.StrUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

class DPActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Marks that a refresh has already run since the last reset; it is read and written through
     * separate get and set calls.
     */
    private AtomicBoolean started = new AtomicBoolean(false);

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the first start after a reset refreshes; DynamicPointConfigService throttles the
        // fetch further.
        if (!started.get()) {
            started.set(true);
            refreshConfig();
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
        // Resets only when isAppInForeground returns true, which its body does when the app is no
        // longer in the foreground.
        if (started.get() && isAppInForeground(activity)) {
            started.set(false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }


    private void refreshConfig() {
        DynamicPointManager.getInstance().updateConfig();
    }

    /**
     * Returns true when the top task's activity belongs to another package, or when this process's
     * importance is anything other than foreground. It returns false when neither source gives an
     * answer.
     */
    private boolean isAppInForeground(final Context context) {
        final String packageName = context.getPackageName();
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) asks only for the top task.
        final List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager == null ? null : activityManager.getRunningTasks(1);
        if (runningTaskInfos != null
                && !runningTaskInfos.isEmpty()
                && !StrUtils.equals(packageName, runningTaskInfos.get(0).topActivity.getPackageName())) {
            return true;
        }

        final List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = activityManager == null ? null : activityManager.getRunningAppProcesses();
        if (runningAppProcessInfos != null && !runningAppProcessInfos.isEmpty()) {
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfos) {
                // The process list is matched by pid to find this app's own entry.
                if (android.os.Process.myPid() == processInfo.pid) {
                    return processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

}

/*
 * Keeps shared managers pointed at the live social security screens, and re-runs a MirageTankSDK
 * check when the app comes back from the background. onActivityCreated registers two kinds of
 * screen: React activities whose rn_module extra names one of two social security modules go to
 * SocialSecurityActivityListManager, and SocialSecurityHomeActivity goes to SocialSecurityManager
 * and SocialSecurityMineSDKManager. onActivityDestroyed releases them again. A static
 * pendingMirageCheck flag is set in onActivityStopped and consumed in onActivityResumed, so the
 * check runs once per return to the foreground.
 */
package com.lanrovan.socialsecurity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.android.miragetank.MirageTankSDK;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;
import com.lanrovan.android.socialsecurity.bridge.SocialSecurityActivityListManager;
import com.lanrovan.android.socialsecurity.home.SocialSecurityHomeSDKManager;
import com.lanrovan.android.socialsecurity.mine.SocialSecurityMineSDKManager;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.socialsecurity.app.SocialSecurityHomeActivity;
import com.lanrovan.socialsecurity.util.StorageUtils;

import java.util.List;

public class SocialSecurityActivityLiftCycleCallback implements Application.ActivityLifecycleCallbacks {

    public static final String className = SocialSecurityActivityLiftCycleCallback.class.getName();

    /**
     * Static, so one flag is shared however many instances of this callback are registered.
     */
    private static boolean pendingMirageCheck;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.debug(className, "onActivityCreated - - - " + activity.getLocalClassName());
        if (activity instanceof WacReactActivity) {
            WacReactActivity reactActivity = (WacReactActivity) activity;
            Intent intent = reactActivity.getIntent();
            if (intent != null) {
                String rn_module = intent.getStringExtra("rn_module");
                if ("@wac/sdk-social-security-detail".equals(rn_module)
                        || "@wac/sdk-social-security-home-index".equals(rn_module)) {
                    SocialSecurityActivityListManager.getInstance().addActivity(reactActivity);
                }
            }
        }
        if (activity instanceof SocialSecurityHomeActivity) {
            SocialSecurityManager.getInstance().setActivity(activity);
            SocialSecurityMineSDKManager.getInstance().setActivity(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The flag is cleared before the check, so later resumes do nothing until a stop in the
        // background sets it again. The request is skipped once MIRAGE_TANK_PASS_FLAG is stored as
        // true.
        if(pendingMirageCheck){
            pendingMirageCheck=false;
            Log.debug(className, "onActivityResumed - - - ");
            if(!StorageUtils.getBoolean("MIRAGE_TANK_PASS_FLAG", false)) {
                MirageTankSDK.shouldRequestMirageTank();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A stop also happens when moving between this app's own screens, so only stops that leave
        // the app in the background set the flag.
        boolean backgroundApp = isAppInBackground();
        if (backgroundApp) {
            pendingMirageCheck=true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        SocialSecurityActivityListManager.getInstance().removeActivity(activity);
        if (activity instanceof SocialSecurityHomeActivity) {
            SocialSecurityManager.getInstance().clearActivity();
        }
        // Matches the activity's local class name against the fully qualified name of
        // SocialSecurityHomeActivity, separately from the instanceof check above. A match stops
        // the home service and releases the mine manager's activity and the MirageTank listener.
        if (activity != null && SocialSecurityHomeActivity.class.getName().equals(activity.getLocalClassName())) {
            SocialSecurityHomeSDKManager.getInstance().stopHomeService(activity);
            SocialSecurityMineSDKManager.getInstance().setActivity(null);
            MirageTankSDK.clearMirageTankListener();
        }
    }

    // 前台任务不属于本应用，或本进程不在前台时返回 true
    private static boolean isAppInBackground() {
        try {
            final Context context = SDKManager.getInstance().getContext();
            final String packageName = context.getPackageName();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList = am == null ? null : am.getRunningTasks(1);
            if (taskList != null && !taskList.isEmpty()) {
                ActivityManager.RunningTaskInfo task = taskList.get(0);
                // If another package is on top, the app counts as background. If this app is on
                // top, this process's importance decides, and anything but IMPORTANCE_FOREGROUND
                // counts as background.
                if (!TextUtils.equals(packageName, task.topActivity.getPackageName())) {
                    return true;
                } else {
                    List<ActivityManager.RunningAppProcessInfo> processList = am.getRunningAppProcesses();
                    if (processList != null && !processList.isEmpty()) {
                        for (ActivityManager.RunningAppProcessInfo process : processList) {
                            if (process.pid == Process.myPid()) {
                                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        // Reached when the ActivityManager or a list is missing, when this pid is not listed, or
        // on any exception, a null topActivity included. In all these cases the app counts as
        // foreground and nothing is set.
        return false;
    }
}

package com.lanrovan.android.usersdksocialsecurity.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.lanrovan.android.usersdksocialsecurity.LrApplication;

import java.util.List;

public final class LrActivityUtils {

    private LrActivityUtils() {
    }

    /**
     * Class name of the activity on top of this app's task, relative to the user SDK's package
     * when it is one of its screens (".activity.LrLoginActivity"), or "" when it is not known.
     */
    public static String getTopActivityName(Context context) {
        if (context == null) {
            return "";
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return "";
        }
        String name = tasks.get(0).topActivity.getClassName();
        String sdkPackage = LrApplication.class.getPackage().getName();
        return name.startsWith(sdkPackage + ".") ? name.substring(sdkPackage.length()) : name;
    }
}

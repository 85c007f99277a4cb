package com.lanrovan.socialsecurity.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * Which process of the app runs the code.
 */
public class MainThreadUtil {
    /** True in the app's main process, the one named like its package. */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            if (process.pid == Process.myPid()) {
                return context.getPackageName().equals(process.processName);
            }
        }
        return true;
    }
}

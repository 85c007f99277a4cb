package com.lanrovan.guarder.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lanrovan.lib.common.assist.Log;

/**
 * Brings the app back after a crash: the crash is logged, the app's launcher screen is started
 * again, and the crash goes on to the handler that was there before. A second crash within
 * RESTART_GUARD_MS of the last restart is not restarted again, so that a crash at start-up does
 * not loop.
 */
public class Recovery {
    static final long RESTART_GUARD_MS = 10000;
    private static final String PREFS = "guarder_recovery";
    private static final String KEY_LAST_RESTART = "last_restart";
    private static final Recovery INSTANCE = new Recovery();

    private boolean installed;

    public static Recovery getInstance() {
        return INSTANCE;
    }

    /** Installs the crash handler once. */
    public synchronized void install(final Application application) {
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                Log.e("Recovery", "crash in " + thread.getName(), throwable);
                restart(application);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }

    boolean restart(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || now - prefs.getLong(KEY_LAST_RESTART, 0) < RESTART_GUARD_MS) {
            return false;
        }
        prefs.edit().putLong(KEY_LAST_RESTART, now).commit();
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(launch);
        return true;
    }
}

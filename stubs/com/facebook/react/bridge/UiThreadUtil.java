package com.facebook.react.bridge;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for React Native's UiThreadUtil (the RN runtime is not served): runs work on the main thread. */
public class UiThreadUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        MAIN.post(runnable);
    }
}

package com.lanrovan.android.bbs.lib.profession.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * Short toasts from any thread: each is posted to the main thread.
 */
public class BBSToastGenerator {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        MAIN.post(() -> Toast.makeText(SDKManager.getInstance().getContext(), text, Toast.LENGTH_SHORT).show());
    }

    public static void showRes(int textRes) {
        show(SDKManager.getInstance().getContext().getString(textRes));
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showText(String text) {
        show(text);
    }
}

/*
 * Controls when SplashScreen is hidden, keeping it up at least 1.5 s and at most about 4 s. The
 * singleton records its creation time and schedules hideRunnable after 4000 ms. hideAfterMinimum
 * either hides now, when more than 1500 ms have passed, or reschedules the hide for the remainder.
 * Each hide path clears the static instance, so the next getInstance builds a fresh view.
 */
package com.lanrovan.socialsecurity.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lanrovan.android.rn.bridge.ui.SplashScreen;
import com.lanrovan.socialsecurity.R;

public class SplashView extends FrameLayout {

    private Context context;
    private long startTime;
    private Handler handler;
    private Runnable hideRunnable;

    private static SplashView instance;

    public static SplashView getInstance(Context context) {
        if (instance == null) {
            instance = new SplashView(context);
        }
        return instance;
    }

    public SplashView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        startTime = System.currentTimeMillis();

        LayoutInflater.from(this.context).inflate(R.layout.widget_screen, this);

        handler = new Handler();
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                // Clearing the singleton lets getInstance create a new view later.
                instance = null;
                SplashScreen.hide();
            }
        };
        handler.postDelayed(hideRunnable, 4000L);
    }

    private void dismissSplash() {
        handler.removeCallbacks(hideRunnable);
        instance = null;
        SplashScreen.hide();
    }

    public void hideAfterMinimum() {
        long currentTime = System.currentTimeMillis();
        long intervalTime = currentTime - startTime;
        // For example, a call 600 ms after creation drops the 4 s hide and posts a new one for 900
        // ms.
        if (intervalTime > 1500L) {
            dismissSplash();
        } else {
            // Clears every callback and message on this handler, including the pending 4 s hide,
            // before posting the shorter delay.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(hideRunnable, 1500L - intervalTime);
        }
    }
}

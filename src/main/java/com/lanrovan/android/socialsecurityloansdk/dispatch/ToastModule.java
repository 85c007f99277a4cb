/*
 * Exposes NativeToast.show to JavaScript, which shows a long toast on the current activity but
 * drops any message that arrives within five seconds of the last one shown.
 */
package com.lanrovan.android.socialsecurityloansdk.dispatch;

import android.content.Context;
import android.widget.Toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class ToastModule extends ReactContextBaseJavaModule {

    public ToastModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NativeToast";
    }

    /**
     * Epoch milliseconds of the last toast shown; starting at 0 lets the first call pass.
     */
    private long lastTime = 0;

    @ReactMethod
    public void show(String text) {
        Context context = getCurrentActivity();
        if (context != null&&check()) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }

    // 两次提示间隔需超过 5 秒
    private boolean check() {
        boolean falg = false;
        long currentTime = System.currentTimeMillis();
        // The gap must strictly exceed 5000 ms, and lastTime moves only when a toast passes, so
        // dropped calls do not extend the window; for example, with a toast shown at 0 s, a call
        // at 3 s is dropped and one at 6 s shows.
        if (currentTime - lastTime > 5 * 1000) {
            falg = true;
            lastTime = currentTime;
        }

        return falg;

    }

}

/*
 * Exposes a React Native module named NativeToast whose show method displays a long toast on the
 * current activity. A toast that comes within five seconds of the last one shown is dropped, and
 * the lastTime field tracks this.
 */
package com.lanrovan.dijin.base.rn.module;

import android.app.Activity;
import android.widget.Toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class ToastModule extends ReactContextBaseJavaModule {

    /**
     * Time in milliseconds of the last toast shown. Its starting value of zero lets the first call
     * through.
     */
    private long lastTime = 0;

    public ToastModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }


    @Override
    public String getName() {
        return "NativeToast";
    }


    @ReactMethod
    public void show(String msg) {
        Activity activity = getCurrentActivity();
        // With no current activity the method returns before check(), so a call that shows nothing
        // does not start the five-second window.
        if (null == activity) return;
        if (!check()) return;
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }


    /**
     * 简单的限流，5秒内只允许显示一次
     */
    private boolean check() {
        long currentTime = System.currentTimeMillis();
        // The comparison is strict. For example, if lastTime is 10000, a call at 15000 is rejected
        // and a call at 15001 is shown and becomes the new lastTime.
        if (currentTime - lastTime > 5000) {
            lastTime = currentTime;
            return true;
        }
        return false;
    }
}

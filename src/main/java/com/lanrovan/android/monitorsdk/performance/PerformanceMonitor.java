package com.lanrovan.android.monitorsdk.performance;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

import com.lanrovan.android.monitorsdk.interfaces.IMonitorEventObserver;

/**
 * Follows whether the app is in the background: it is while none of its activities is started.
 */
public class PerformanceMonitor implements IMonitorEventObserver {

    public boolean mIsInBackGround = true;

    private int startedCount;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        mIsInBackGround = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        mIsInBackGround = startedCount <= 0;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public String onDispatchTouchEvent(Window.Callback callback, MotionEvent event) {
        return null;
    }

    @Override
    public void onGlobalLayout() {
    }

    @Override
    public void onDraw(long time) {
    }
}

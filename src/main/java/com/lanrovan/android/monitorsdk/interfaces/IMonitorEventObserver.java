package com.lanrovan.android.monitorsdk.interfaces;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

/**
 * Hears the activities' life, their touches, layouts and frames from ActivityLifeCycleCallback.
 */
public interface IMonitorEventObserver {

    void onActivityCreated(Activity activity, Bundle bundle);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle bundle);

    void onActivityDestroyed(Activity activity);

    /** "true" or "false" to answer the touch in place of the window, empty to let it through. */
    String onDispatchTouchEvent(Window.Callback callback, MotionEvent event);

    void onGlobalLayout();

    void onDraw(long time);
}

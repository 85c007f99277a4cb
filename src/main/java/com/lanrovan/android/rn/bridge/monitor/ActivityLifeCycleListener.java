package com.lanrovan.android.rn.bridge.monitor;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

/**
 * Told of the life of the RN host activities.
 */
public interface ActivityLifeCycleListener extends IActivityLifeCycleListener {

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void dispatchTouchEvent(Activity activity, MotionEvent event);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}

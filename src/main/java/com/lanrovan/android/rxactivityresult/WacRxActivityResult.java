package com.lanrovan.android.rxactivityresult;

import android.app.Application;

import rx_activity_result.RxActivityResult;

/**
 * Entry of the app's RxActivityResult: results of activities started through it reach their
 * callers once the app has been registered.
 */
public class WacRxActivityResult {

    public static void a(Application application) {
        RxActivityResult.register(application);
    }
}

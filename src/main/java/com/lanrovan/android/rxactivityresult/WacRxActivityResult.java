package com.lanrovan.android.rxactivityresult;

import android.app.Application;

import rx_activity_result.RxActivityResult;

/**
 * Results of started activities as streams, for the app's SDKs.
 */
public class WacRxActivityResult {

    /**
     * Set up once with the application, before any result is asked for.
     */
    public static void register(Application application) {
        RxActivityResult.register(application);
    }
}

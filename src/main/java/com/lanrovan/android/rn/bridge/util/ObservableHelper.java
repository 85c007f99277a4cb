/*
 * Runs an action on the Android main thread. If the caller is already on it, the action runs
 * immediately; otherwise an empty observable's completion is posted through the main-thread
 * scheduler.
 */
package com.lanrovan.android.rn.bridge.util;

import android.os.Looper;

import com.lanrovan.android.rn.bridge.SimpleSubscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class ObservableHelper {

    public static void runOnUiThread(final Action0 action) {
        // From the main thread the action runs before this method returns; from any other thread
        // this returns at once and the action runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            action.call();
            return;
        }
        Observable.empty()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onCompleted() {
                        action.call();
                    }
                });
    }

}

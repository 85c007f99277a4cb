/*
 * Small Rx helpers: one runs an action on the Android main thread, the other unsubscribes a
 * subscription only while it is still live.
 */
package com.android.wacai.webview.helper;

import android.os.Looper;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * Observable helper
 */
public class ObservableHelper {


    public static void runOnUiThread(Action0 action0) {
        // On the main thread the action runs at once; otherwise the empty Observable's completion
        // is delivered on the main-thread scheduler, which then runs the action.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            action0.call();
        } else {
            Observable.empty()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onCompleted() {
                        action0.call();
                    }
                });
        }
    }

    public static void unsubscribe(final Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}

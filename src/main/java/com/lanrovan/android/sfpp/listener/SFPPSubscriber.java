package com.lanrovan.android.sfpp.listener;

import com.lanrovan.lib.common.assist.Log;

import rx.Subscriber;

/**
 * A subscriber that takes the result and logs a failure.
 */
public abstract class SFPPSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("SFPPSubscriber", "request failed", e);
    }
}

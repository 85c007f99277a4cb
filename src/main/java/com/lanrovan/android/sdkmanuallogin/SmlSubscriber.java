package com.lanrovan.android.sdkmanuallogin;

import rx.Subscriber;

/**
 * A subscriber of the manual card SDK's requests that hears only their result; completion and
 * errors are dropped unless a subclass listens.
 */
public abstract class SmlSubscriber extends Subscriber<Object> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }
}

package com.lanrovan.android.bbs.lib.profession.remote;

import rx.Subscriber;

/**
 * A subscriber that ignores what it is not given handlers for; an error is never thrown on.
 */
public class BBSSimpleSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}

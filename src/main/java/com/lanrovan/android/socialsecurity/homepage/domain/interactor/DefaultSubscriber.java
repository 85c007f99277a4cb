package com.lanrovan.android.socialsecurity.homepage.domain.interactor;

import rx.Subscriber;

/**
 * A subscriber that does nothing with what comes; isCache tells whether it was given the stored
 * result rather than the server's.
 */
public class DefaultSubscriber<T> extends Subscriber<T> {

    private final boolean isCache;

    public DefaultSubscriber() {
        this(false);
    }

    public DefaultSubscriber(boolean isCache) {
        this.isCache = isCache;
    }

    public boolean isCache() {
        return isCache;
    }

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

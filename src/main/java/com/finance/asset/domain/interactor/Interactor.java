package com.finance.asset.domain.interactor;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * One use case of the asset pages: its work runs off the main thread and its results reach the
 * observer on it, until unsubscribe.
 */
public abstract class Interactor<P> {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    protected abstract Observable<?> buildObservable(P params);

    @SuppressWarnings("unchecked")
    public void execute(Observer observer, P params) {
        subscriptions.add(buildObservable(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer));
    }

    public void unsubscribe() {
        subscriptions.clear();
    }
}

package com.lanrovan.android.socialsecurity.homepage.domain.interactor;

import com.lanrovan.android.socialsecurity.homepage.domain.executor.PostExecutionThread;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * One load: the observable a subclass builds, run on one thread and delivered on another;
 * unsubscribe drops it.
 */
public abstract class UseCase {

    private final PostExecutionThread subscribeOnExecutionThread;
    private final PostExecutionThread observeOnExecutionThread;
    private Subscription subscription = Subscriptions.empty();

    protected UseCase(PostExecutionThread subscribeOnExecutionThread, PostExecutionThread observeOnExecutionThread) {
        this.subscribeOnExecutionThread = subscribeOnExecutionThread;
        this.observeOnExecutionThread = observeOnExecutionThread;
    }

    protected abstract Observable buildUseCaseObservable();

    @SuppressWarnings("unchecked")
    public void execute(Subscriber subscriber) {
        subscription = buildUseCaseObservable()
                .subscribeOn(subscribeOnExecutionThread.getScheduler())
                .observeOn(observeOnExecutionThread.getScheduler())
                .subscribe(subscriber);
    }

    public void unsubscribe() {
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}

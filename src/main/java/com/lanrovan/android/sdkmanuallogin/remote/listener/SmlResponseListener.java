/*
 * Passes a parsed Volley response to the Rx subscriber as one onNext followed by onCompleted, and
 * drops it if the subscriber has already unsubscribed. When observer is non-null it gets the same
 * two calls without that check.
 */
package com.lanrovan.android.sdkmanuallogin.remote.listener;

import com.android.volley.Response;

import rx.Observer;
import rx.Subscriber;

public class SmlResponseListener<T> implements Response.Listener<T> {

    private Subscriber<? super T> subscriber;
    private Observer<? super T> observer;

    public SmlResponseListener(Subscriber<? super T> observer) {
        this.subscriber = observer;
    }

    @Override
    public void onResponse(T response) {
        if (subscriber != null) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(response);
                subscriber.onCompleted();
            }
        }

        if (observer != null) {
            observer.onNext(response);
            observer.onCompleted();
        }

    }
}

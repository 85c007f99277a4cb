/*
 * Passes a Volley error on to the Rx subscriber it was built with, skipping it once that
 * subscriber has unsubscribed, and also to observer whenever that field is non-null.
 */
package com.lanrovan.android.sdkmanuallogin.remote.listener;

import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import rx.Observer;
import rx.Subscriber;

public class SmlErrorListener<T> extends WacErrorListener {

    private Subscriber<? super T> subscriber;
    private Observer<? super T> observer;

    /**
     * The parameter is stored as the subscriber; observer is left null here.
     */
    public SmlErrorListener(Subscriber<? super T> observer) {
        this.subscriber = observer;
    }

    @Override
    public void onErrorResponse(WacError wacError) {
        if (subscriber != null) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(wacError);
                subscriber.onCompleted();
            }
        }

        if (observer != null) {
            observer.onError(wacError);
            observer.onCompleted();
        }

    }
}

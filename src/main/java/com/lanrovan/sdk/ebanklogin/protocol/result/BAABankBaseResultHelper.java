package com.lanrovan.sdk.ebanklogin.protocol.result;

import com.android.volley.VolleyError;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.sdk.bindcommon.R;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAABankBaseResult;

import rx.Observable;
import rx.Subscriber;

/**
 * Lets a crawler answer through only when it came with its status; the status code itself is
 * left to the caller, since a login answers 201 while it is still working.
 */
public class BAABankBaseResultHelper {

    public static <T extends BAABankBaseResult<?>> Observable<T> filterData(final T result) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                if (result == null || result.status == null) {
                    subscriber.onError(new VolleyError(AppContextStatic.getContext().getString(R.string.server_response_is_null)));
                    return;
                }
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        });
    }
}

/*
 * Re-emits each item of an Observable of convertible results through flatMap as a one-item
 * Observable, so the output stream carries the same items.
 */
package com.lanrovan.android.sdkmanuallogin.remote;

import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import rx.Observable;
import rx.functions.Func1;

public class SmlRepositoryUtils {

    public static <T extends CCMObjectConvertable<T>> Observable<T> unwrapConvertables(Observable<T> convertables) {
        return convertables.flatMap(new Func1<T, Observable<T>>() {
            public Observable<T> call(T t) {
                return Observable.just(t);
            }
        });
    }
}

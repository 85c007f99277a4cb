/*
 * A process-wide event bus: post pushes an object to every current subscriber, and toObserverable
 * filters the stream by class. The serialized wrapper makes posts from several threads arrive one
 * at a time; subscribers see only later posts.
 */
package com.lanrovan.android.rn.bridge.rx;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {

    private final Subject bus;
    private static volatile RxBus mInstance;


    public RxBus() {
        bus = new SerializedSubject<Object, Object>(PublishSubject.create());
    }

    /**
     * Double-checked locking on the volatile field builds one shared bus; the public constructor
     * still allows separate ones.
     */
    public static RxBus getInstance() {
        RxBus rxBus = mInstance;
        if (rxBus == null) {
            synchronized (RxBus.class) {
                rxBus = mInstance;
                if (mInstance == null) {
                    rxBus = new RxBus();
                    mInstance = rxBus;
                }
            }
        }
        return rxBus;
    }

    public void post(Object o) {
        bus.onNext(o);
    }

    public <T> Observable<T> toObserverable(Class<T> eventClass) {
        return bus.ofType(eventClass);
    }
}

package com.android.wacai.webview.helper;

import com.lanrovan.lib.common.assist.Log;

import rx.Subscriber;

/**
 * A subscriber that ignores what it is not told to handle; errors are logged.
 */
public class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("SimpleSubscriber", "error", e);
    }

    @Override
    public void onNext(T t) {
    }
}

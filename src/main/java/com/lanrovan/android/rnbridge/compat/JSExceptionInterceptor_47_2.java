package com.lanrovan.android.rnbridge.compat;

import com.facebook.react.bridge.ReactContext;

import rx.functions.Func1;

/**
 * React Native 0.47: hands the messages of the JS exceptions a context reports to a handler.
 * The React Native stand-in runs no JS, so a context reports none and there is nothing to hook.
 */
public class JSExceptionInterceptor_47_2 {

    private final Func1<String, Void> mHandler;

    public JSExceptionInterceptor_47_2(Func1<String, Void> handler) {
        mHandler = handler;
    }

    public void inject(ReactContext context) {
    }
}

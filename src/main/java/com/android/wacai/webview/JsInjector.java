/*
 * Collects JavaScript snippets, runs them in a web view and checks whether the page's JS bridge
 * answers. addJs queues snippets in a list, and injectAllJs runs every queued snippet in insertion
 * order. checkInjectSuccess calls the bridge handler "testBridge" and emits true once a reply
 * comes back.
 */
package com.android.wacai.webview;

import com.android.wacai.webview.bridge.JsResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 *
 * @describe JavaScript 注入器
 */

public class JsInjector {

    /**
     * The list is never cleared, so each call to injectAllJs runs every snippet added so far
     * again.
     */
    private List<String> mJsList = new ArrayList<>();

    public void addJs(String js) {
        mJsList.add(js);
    }

    public void injectAllJs(final WacWebViewContext context) {
        for (String js : mJsList) {
            // The callback is null, so the result of each evaluation is dropped.
            context.getWebView().evalJavascript(js, null);
        }
    }

    public Observable<Boolean> checkInjectSuccess(final WacWebViewContext context) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                // Only a successful reply emits true. Both error callbacks emit nothing, so a
                // failing or silent bridge ends with the 1000 ms timeout error rather than with
                // false.
                context.getWebView().getJsBridge().callHandler("testBridge", "", new JsResponseCallback() {
                    @Override
                    public void callback(String json) {
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void error(String errorMsg) {
                    }

                    @Override
                    public void error(int errorCode, String msg) {

                    }
                });
            }
        }).timeout(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
    }
}

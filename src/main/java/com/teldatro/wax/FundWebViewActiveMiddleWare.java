/*
 * Web view middleware that runs a one-second delayed check whenever a web view becomes active. If
 * the JS injection succeeded, it calls the onFSWebViewActive bridge handler. Each pending check's
 * Subscription is filed with WebViewSubscriptionProvider under the context and current URL, which
 * cancels an earlier check for the same URL. All of a context's pending checks are cancelled when
 * its web view is destroyed.
 */
package com.teldatro.wax;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.helper.SimpleSubscriber;
import com.android.wacai.webview.middleware.IOnWebViewActive;
import com.android.wacai.webview.middleware.IOnWebViewDestroy;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class FundWebViewActiveMiddleWare implements IOnWebViewActive, IOnWebViewDestroy {

    @Override
    public void onActive(final WacWebViewContext context, Stop stop, Next next) {
        // The timer emits once after one second; flatMap then switches to the injection check, and
        // the result is observed on the main thread.
        Subscription subscription = Observable.timer(1, TimeUnit.SECONDS)
                .flatMap(new Func1<Long,Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long aLong) {
                        // The injection check runs on the main thread.
                        return context.getJsInjector().checkInjectSuccess(context).subscribeOn(AndroidSchedulers.mainThread());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object t) {
                        // The cast relies on checkInjectSuccess emitting Boolean values.
                        onInjectChecked((Boolean) t);
                    }

                    public void onInjectChecked(Boolean isInjected) {
                        if (isInjected) {
                            context.getWebView().getJsBridge().callHandler("onFSWebViewActive", "");
                        }
                    }
                });

        WebViewSubscriptionProvider.getInstance().addSubscription(context, subscription);
        // Control passes on immediately without waiting for the timer, so later middleware is not
        // delayed by the check.
        next.next();
    }


    @Override
    public void onWebViewDestroy(WacWebViewContext context, Stop stop) {
        WebViewSubscriptionProvider.getInstance().unsubscribeAll(context);
    }
}

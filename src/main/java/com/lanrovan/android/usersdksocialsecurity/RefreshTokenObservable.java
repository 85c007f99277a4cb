/*
 * Collapses concurrent token refreshes into one network call: each subscriber to the shared
 * Observable is queued, and only a subscription outside a 10-second window starts
 * LrRemoteClient.refreshTokenAsync. When that call ends, every queued subscriber gets the same
 * result and the queue is cleared. Subscribers arriving within 10 seconds of the request start are
 * either answered from the cached response or, while the call is still running, simply queued.
 * LrRefreshTokenObserver listeners are told of each success or failure as well.
 */
package com.lanrovan.android.usersdksocialsecurity;

import com.android.volley.Response;
import com.lanrovan.android.usersdksocialsecurity.model.LrRefreshTokenResp;
import com.lanrovan.android.usersdksocialsecurity.network.LrLoginResponse;
import com.lanrovan.android.usersdksocialsecurity.network.LrRemoteClient;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

/**
 * 该类用于refreshToken调用预处理
 * 该类可以达到在同一时刻refreshToken只调用一次的功能。
 * 用法为 RefreshTokenObservable.getInstance().getObservable().subscribe()接入
 *
 */
public class RefreshTokenObservable {
    /**
     * Window in milliseconds, measured from when the request started, not from when it finished.
     */
    private static final int DURATION_TIME = 10000;

    private static final RefreshTokenObservable INSTANCE = new RefreshTokenObservable();

    private static final Object ARRAY_LOCK = new Object();

    private ArrayList<Subscriber<? super LrLoginResponse>> subscribers = new ArrayList<>();

    /**
     * Starts at 0, so the first subscription is always far outside the window and triggers a
     * request.
     */
    private long lastRequestTime;

    private LrLoginResponse lastResponse;

    private Observable<LrLoginResponse> observable;

    private RefreshTokenObservable() {
        observable = Observable.create(new Observable.OnSubscribe<LrLoginResponse>() {
            @Override
            public void call(final Subscriber<? super LrLoginResponse> subscriber) {
                synchronized (ARRAY_LOCK) {
                    subscribers.add(subscriber);

                // Math.abs means a clock set back by less than 10 seconds still counts as inside
                // the window; a larger jump back starts a new request.
                if (Math.abs(System.currentTimeMillis() - lastRequestTime) < DURATION_TIME) {
                    // While a request is in flight lastResponse is null, so the new subscriber
                    // only waits in the list and is served when the response arrives.
                    if (null != lastResponse) {
                        if (lastResponse.isSuccess()) {
                            onNext(lastResponse);
                            onCompleted(lastResponse);
                        } else {
                            onError(lastResponse, new Throwable(lastResponse.msg));
                        }
                    }
                } else {
                    // Cleared before the request starts, so subscribers joining during this call
                    // wait for it instead of replaying the previous result.
                    lastResponse = null;
                    lastRequestTime = System.currentTimeMillis();
                    LrRemoteClient.refreshTokenAsync(new Response.Listener<LrRefreshTokenResp>() {
                        @Override
                        public void onResponse(LrRefreshTokenResp response) {
                            final LrLoginResponse res = new LrLoginResponse();
                            // Any server reply, whatever its business code, goes out through
                            // onNext and onCompleted and counts as refresh success for the
                            // observers; callers judge the outcome with isSuccess.
                            res.code = response.businessCode;
                            res.msg = response.errorMsg;

                            LrRefreshTokenObserver.getInstance().onRefreshSuccess();

                            onNext(res);
                            onCompleted(res);
                        }
                    }, new WacErrorListener() {
                        @Override
                        public void onErrorResponse(WacError wacError) {
                            LrLoginResponse response = new LrLoginResponse();
                            response.code = wacError.getErrCode();
                            response.msg = wacError.getMessage();

                            LrRefreshTokenObserver.getInstance().onRefreshFail();

                            onError(response, new Throwable(wacError.getMessage()));
                        }
                    });
                }
                }
            }
        });
    }

    /**
     * Java monitors are reentrant, so this works when called from inside the subscribe handler,
     * which already holds ARRAY_LOCK.
     */
    private void onNext(LrLoginResponse response) {
        synchronized (ARRAY_LOCK) {
            for (Subscriber<? super LrLoginResponse> subscriber : subscribers) {
                subscriber.onNext(response);
            }
        }
    }

    private void onError(LrLoginResponse response, Throwable e) {
        synchronized (ARRAY_LOCK) {
            for (Subscriber<? super LrLoginResponse> subscriber : subscribers) {
                subscriber.onError(e);
            }
            // Clearing ensures each subscriber gets exactly one terminal event; the stored
            // response is then replayed to subscribers arriving later in the window.
            subscribers.clear();
            lastResponse = response;
        }
    }

    private void onCompleted(LrLoginResponse response) {
        synchronized (ARRAY_LOCK) {
            for (Subscriber<? super LrLoginResponse> subscriber : subscribers) {
                subscriber.onCompleted();
            }
            subscribers.clear();
            lastResponse = response;
        }
    }

    public static RefreshTokenObservable getInstance() {
        return INSTANCE;
    }

    public Observable<LrLoginResponse> getObservable() {
        return observable;
    }
}

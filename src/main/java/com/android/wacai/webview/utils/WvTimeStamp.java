/*
 * A process-wide singleton supplies a server-based timestamp. The first subscription fetches the
 * server time over HTTP and records the device's elapsed-realtime clock at that moment; later
 * subscriptions add the time elapsed since then instead of asking again. Each subscription emits
 * one value and completes, falling back to the device wall clock when the request fails or the
 * body is not a number.
 */
package com.android.wacai.webview.utils;

import android.os.SystemClock;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lanrovan.lib.wacvolley.VolleyTools;

import rx.Observable;
import rx.Subscriber;

public class WvTimeStamp {
    private static WvTimeStamp TIME_STAMP = new WvTimeStamp();
    /**
     * The last fetched server time; 0 means no fetch has succeeded yet.
     */
    long mServerTime;
    /**
     * elapsedRealtime at the moment mServerTime was stored, used to extrapolate from it.
     */
    long mFetchServerTime;

    public static WvTimeStamp getInstance() {
        return TIME_STAMP;
    }

    private WvTimeStamp() {
        //keep empty
    }

    public Observable<Long> asyncGetTimeStamp() {
        return Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(final Subscriber<? super Long> subscriber) {
                if (mServerTime > 0) {
                    //服务器请求时间
                    subscriber.onNext(mServerTime + (SystemClock.elapsedRealtime() - mFetchServerTime));
                    subscriber.onCompleted();
                } else {
                    Request<String> req = new StringRequest("http://www.timeserver.example/hibrid/now.jsp", s -> {
                                try {
                                    s = s.trim();
                                    mServerTime = Long.parseLong(s);
                                    mFetchServerTime = SystemClock.elapsedRealtime();

                                    subscriber.onNext(mServerTime);
                                    subscriber.onCompleted();
                                } catch (Exception e) {
                                    // Fallback values are not cached, so the next subscription
                                    // retries the request.
                                    subscriber.onNext(System.currentTimeMillis());
                                    subscriber.onCompleted();
                                }

                            },
                            error -> {
                                subscriber.onNext(System.currentTimeMillis());
                                subscriber.onCompleted();
                            });
                    // Volley waits 5000 ms per attempt and retries up to twice, keeping the same
                    // timeout each time because the multiplier is 1.0.
                    req.setRetryPolicy(new DefaultRetryPolicy(5000, 2, 1.0f));
                    VolleyTools.getDefaultRequestQueue().add(req);
                }
            }
        });
    }

}

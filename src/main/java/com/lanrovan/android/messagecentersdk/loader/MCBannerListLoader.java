/*
 * Builds the banner observable: read the cached DaoBannerResult, emit it at once if present, then
 * request fresh banners, write a successful result back under the same key and emit it before
 * completing. A subscriber can thus receive a cached value followed by the remote one, or a cached
 * value followed by an error.
 */
package com.lanrovan.android.messagecentersdk.loader;

import com.lanrovan.android.messagecentersdk.model.DaoBannerResult;
import com.lanrovan.android.messagecentersdk.remote.JsonResponseHandle;
import com.lanrovan.android.messagecentersdk.utils.McCacheUtils;
import com.lanrovan.android.messagecentersdk.utils.MessageGlobal;

import java.lang.reflect.Type;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 营销加载器
 */
public class MCBannerListLoader {

    public static Observable<DaoBannerResult> load() {
        // Same string as TAG, so the cache read here and the write after a successful request use
        // one key.
        String message = "DaoBannerResult";

        return McCacheUtils.readCache(DaoBannerResult.class, message).flatMap(new Func1<DaoBannerResult, Observable<DaoBannerResult>>() {
            @Override
            public Observable<DaoBannerResult> call(final DaoBannerResult cache) {
                return Observable.create(new Observable.OnSubscribe<DaoBannerResult>() {
                    @Override
                    public void call(Subscriber<? super DaoBannerResult> subscriber) {
                        // A null cache skips the early emission, but the remote request is still
                        // made.
                        if (null != cache) {
                            subscriber.onNext(cache);
                        }

                        MessageGlobal.getRemote().requestBanners(new JsonResponseHandle<DaoBannerResult>() {
                            @Override
                            public Class getResultClass() {
                                return DaoBannerResult.class;
                            }

                            @Override
                            public Type getResultType() {
                                return null;
                            }

                            @Override
                            public void onResult(boolean cancelled, boolean success, DaoBannerResult daoBannerResult, String error) {
                                // Example: with a cache and a successful request the subscriber
                                // gets onNext(cache), onNext(remote), onCompleted; with a failed
                                // request it gets onNext(cache), then onError carrying the error
                                // string.
                                if (success) {
                                    McCacheUtils.writeCache(daoBannerResult, MCBannerListLoader.TAG);
                                    subscriber.onNext(daoBannerResult);
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onError(new Throwable(error));
                                }

                            }
                        });
                    }
                });
            }
        });
    }

    private static final String TAG = "DaoBannerResult";

}

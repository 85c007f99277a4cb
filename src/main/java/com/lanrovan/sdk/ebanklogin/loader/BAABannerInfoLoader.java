/*
 * Loads the list of banner entries for the ebank login screen, serving a locally cached operation
 * config first and then refreshing it from the server. Subscribing reads the cache saved under the
 * key "BAAOperationConfigResult", emits any cached result, then requests a fresh config using the
 * cached lastUpdateTime, or 0 when there is no cache. A successful response is saved back to the
 * cache and emitted; a failed request emits null and completes. The final map turns each result
 * into its bannerInfos list, so subscribers can receive a cached list followed by a fresh list or
 * by null.
 */
package com.lanrovan.sdk.ebanklogin.loader;

import com.lanrovan.lib.extension.loader.BaseMultiCastLoader;
import com.lanrovan.lib.extension.remote.protocol.msgpack.ResultHelper;
import com.lanrovan.sdk.bindcommon.protocol.request.BACOperationConfigRequest;
import com.lanrovan.sdk.bindcommon.protocol.result.BACOperationConfigResult;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACBannerInfo;
import com.lanrovan.sdk.bindcommon.utils.BACFileCacheUtil;
import com.lanrovan.sdk.ebanklogin.BAASDK;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

/**
 * Emits up to two values per subscription: first the cached list, when one exists, then either the
 * refreshed list or null if the request failed.
 */
public class BAABannerInfoLoader extends BaseMultiCastLoader<List<BACBannerInfo>> {

    @Override
    protected Observable<List<BACBannerInfo>> createObservable() {
        // The source emits whole config results; the banner list is only extracted in the map at
        // the end of the chain.
        return Observable.create(new Observable.OnSubscribe<BACOperationConfigResult>() {
            @Override
            public void call(Subscriber<? super BACOperationConfigResult> subscriber) {
                subscribeBanners(subscriber);
            }

            public void subscribeBanners(final Subscriber<? super BACOperationConfigResult> subscriber) {
                // The cache key must match the one used in cacheAndEmit, so that a response saved
                // on one load is read back on the next.
                final Subscription cacheSubscription = BACFileCacheUtil.loadObservable(BACOperationConfigResult.class, "BAAOperationConfigResult")
                        .subscribe(new Subscriber<BACOperationConfigResult>() {
                            @Override
                            public void onNext(BACOperationConfigResult cachedResult) {
                                handleCachedResult(cachedResult);
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A cache read error is treated like an empty cache: the server is
                                // asked for everything with lastUpdateTime 0.
                                requestUpdate(0);
                            }

                            public void handleCachedResult(BACOperationConfigResult cachedResult) {
                                // A cached result is emitted at once so the screen has banners
                                // before the network answers; its timestamp then lets the server
                                // compare against what the client already holds.
                                if (cachedResult != null) {
                                    subscriber.onNext(cachedResult);
                                    requestUpdate(cachedResult.lastUpdateTime);
                                } else {
                                    requestUpdate(0);
                                }
                            }

                            // Builds and sends the request with the given lastUpdateTime and
                            // forwards the outcome to the outer subscriber, which completes on
                            // success and on failure alike.
                            private void requestUpdate(long lastUpdateTime) {
                                BACOperationConfigRequest request = new BACOperationConfigRequest();
                                request.lastUptTime = lastUpdateTime;

                                final Subscription requestSubscription = BAASDK.getMsgPackRemoteClient().fetchOperationConfig(request)
                                        .flatMap(new Func1<BACOperationConfigResult, Observable<BACOperationConfigResult>>() {
                                            @Override
                                            public Observable<BACOperationConfigResult> call(BACOperationConfigResult bacBannerInfos) {
                                                // ResultHelper.fromResponse turns the response into
                                                // an observable that depends on result.status, so a
                                                // status it rejects surfaces in onError below rather
                                                // than as a normal value.
                                                return toResultObservable(bacBannerInfos);
                                            }

                                            public Observable<BACOperationConfigResult> toResultObservable(BACOperationConfigResult result) {
                                                return ResultHelper.fromResponse(result.status, result);
                                            }
                                        })
                                        .subscribe(new Subscriber<BACOperationConfigResult>() {
                                            @Override
                                            public void onNext(BACOperationConfigResult operationConfigResult) {
                                                cacheAndEmit(operationConfigResult);
                                            }

                                            @Override
                                            public void onCompleted() {
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // On failure null is emitted instead of an error, so
                                                // downstream receives a null list (after any cached
                                                // one) and the stream still completes normally.
                                                subscriber.onNext(null);
                                                subscriber.onCompleted();
                                            }

                                            public void cacheAndEmit(BACOperationConfigResult operationConfigResult) {
                                                // The fresh result overwrites the cache before it is
                                                // emitted, so the next load starts from this
                                                // result's lastUpdateTime.
                                                BACFileCacheUtil.saveObject(operationConfigResult, "BAAOperationConfigResult");
                                                subscriber.onNext(operationConfigResult);
                                                subscriber.onCompleted();
                                            }

                                        });
                                // Registering the request's subscription on the outer subscriber
                                // means unsubscribing from the loader also cancels an in-flight
                                // request.
                                subscriber.add(Subscriptions.create(new Action0() {
                                    @Override
                                    public void call() {
                                        requestSubscription.unsubscribe();
                                    }
                                }));
                            }
                        });
                // Likewise ties the cache read to the outer subscriber's lifetime, so
                // unsubscribing stops the cache load and anything it started.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        cacheSubscription.unsubscribe();
                    }
                }));
            }
        })
                .map(new Func1<BACOperationConfigResult, List<BACBannerInfo>>() {
                    @Override
                    public List<BACBannerInfo> call(BACOperationConfigResult bacOperationConfigResult) {
                        return extractBannerInfos(bacOperationConfigResult);
                    }
                    private List<BACBannerInfo> extractBannerInfos(BACOperationConfigResult result) {
                        // A null result, as emitted after a failed request, becomes a null list
                        // rather than throwing.
                        return result == null ? null : result.bannerInfos;
                    }
                });
    }
}

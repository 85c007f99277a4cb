/*
 * Supplies the tips tab's banner, feeds, question types and sign status, either from JSON cached
 * in a per-user preference file or from BBSRemoteClient. Each network response's raw JSON is
 * written back to that cache. Cache reads run on the computation scheduler and deliver on the main
 * thread, and they fail with an error when nothing parseable is stored. Network requests passed
 * through trackRequest are counted in pendingObservables. When that list empties, subscribers of
 * waitForLoading are given the loading flag and completed.
 */
package com.lanrovan.android.bbs.sdk.tipstab;

import com.google.gson.Gson;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSSharedPreferencesUtils;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteResult;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSBannerData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSPiaoDaiData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionType;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabDarenData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.sdk.tipstab.daren.DaRenListRepository;
import com.lanrovan.android.bbs.sdk.widget.SignAndSearchView;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 小费贴TAB 数据层
 */
class BBSTipsTabRepositoryImpl implements BBSTipsTabContract.BBSTipsTabRepository {

    /**
     * Keys start with the simple class name, e.g. bannerCacheKey is
     * "BBSTipsTabRepositoryImplKEY_CACHE_BANNER"; feeds keys also get the type id appended.
     */
    private static final String
        bannerCacheKey = BBSTipsTabRepositoryImpl.class.getSimpleName() + "KEY_CACHE_BANNER",
        feedsCacheKey = BBSTipsTabRepositoryImpl.class.getSimpleName() + "KEY_CACHE_FEEDS",
        typeCacheKey = BBSTipsTabRepositoryImpl.class.getSimpleName() + "KEY_CACHE_TYPE";
    private static Gson      gson        = new Gson();
    /**
     * Source observables of tracked requests that are currently subscribed; a source counts once
     * even if subscribed twice, and the list emptying ends a batch.
     */
    private final  List<Observable>             pendingObservables = new ArrayList<>();
    /**
     * Subscribers from waitForLoading; each is given one value and completed the next time the
     * pending list empties, then dropped.
     */
    private final  List<Subscriber<? super Boolean>> waitingSubscribers = new ArrayList<>();
    /**
     * Set true when the first request of a batch subscribes and cleared by any tracked error, so
     * waiters receive false if any request in that batch failed.
     */
    private        boolean                      loading;

    @Override
    public Observable<BBSBannerData> loadBanner(boolean fromCache) {
        // The cache lives in a preference file named from the current user id, so a different user
        // reads and writes a separate cache.
        final String preferenceName = BBSSharedPreferencesUtils.getPreferenceName(SDKManager.getInstance().getUserManager().getUserId());
        if (fromCache) {///从缓存加载广告
            return Observable.create((Observable.OnSubscribe<BBSBannerData>) subscriber -> readBannerCache(preferenceName, subscriber))
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        } else {///从网络刷新广告
            // The raw JSON is cached before mapping, so the cache keeps the whole response while
            // callers receive only the parsed data object.
            return trackRequest(
                BBSRemoteClient.fetchBanner()
                    .doOnNext(result -> writeBannerCache(preferenceName, result))
                    .map(result -> extractBanner(result))
            );
        }
    }

    private static void readBannerCache(String preferenceName, Subscriber subscriber) {
        String cache = BBSSharedPreferencesUtils.getString(preferenceName, bannerCacheKey, null);
        // Gson returns null for a null or empty string, so a missing entry ends in onError rather
        // than an empty value.
        BBSBannerData data = gson.fromJson(cache, BBSBannerData.class);
        if (data == null) {
            subscriber.onError(new Exception("读取缓存失败"));
        } else {
            subscriber.onNext(data);
            subscriber.onCompleted();
        }
    }

    private static void writeBannerCache(String preferenceName, BBSRemoteResult result) {
        BBSSharedPreferencesUtils.putString(preferenceName, bannerCacheKey, result.json);
    }

    private static BBSBannerData extractBanner(BBSRemoteResult result) {
        return (BBSBannerData) result.data;
    }

    @Override
    public Observable<BBSTipsTabFeedsData> loadFeeds(final BBSQuestionType.DataBean type, boolean fromCache) {
        final String preferenceName = BBSSharedPreferencesUtils.getPreferenceName(SDKManager.getInstance().getUserManager().getUserId());
        // Each type keeps its own feeds cache, e.g. type id 12 uses the key
        // "BBSTipsTabRepositoryImplKEY_CACHE_FEEDS12".
        final String cacheKey = feedsCacheKey + String.valueOf(type.id);
        if (fromCache) {///从缓存加载列表
            return Observable.create(
                (Observable.OnSubscribe<BBSTipsTabFeedsData>) subscriber -> readFeedsCache(preferenceName, cacheKey, subscriber))
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        } else {///从网络刷新列表
            return trackRequest(
                BBSRemoteClient.fetchTipsFeeds(null, type.id)
                    .doOnNext(result -> writeFeedsCache(preferenceName, cacheKey, result))
                    .map(result -> extractFeedsData(result))
            );
        }
    }

    private static void readFeedsCache(String preferenceName, String cacheKey, Subscriber subscriber) {
        String s = BBSSharedPreferencesUtils.getString(preferenceName, cacheKey, null);
        BBSTipsTabFeedsData feedsData = gson.fromJson(s, BBSTipsTabFeedsData.class);
        if (feedsData == null) {
            subscriber.onError(new Exception("读取缓存失败"));
        } else {
            subscriber.onNext(feedsData);
            subscriber.onCompleted();
        }
    }

    private static void writeFeedsCache(String preferenceName, String cacheKey, BBSRemoteResult result) {
        BBSSharedPreferencesUtils.putString(preferenceName, cacheKey, result.json);
    }

    private static BBSTipsTabFeedsData extractFeedsData(BBSRemoteResult result) {
        return (BBSTipsTabFeedsData) result.data;
    }

    private static BBSTipsTabFeedsData extractFeeds(BBSRemoteResult result) {
        return (BBSTipsTabFeedsData) result.data;
    }

    @Override
    public Observable<BBSTipsTabFeedsData> loadFeedsForKeyword(
        final BBSQuestionType.DataBean type, final String keyword) {
        // Keyword searches are tracked like other requests but neither read nor write the cache,
        // so their results never replace a type's cached feeds.
        return trackRequest(BBSRemoteClient.fetchTipsFeeds(keyword, type.id)
            .map(result -> extractFeeds(result))
        );
    }

    @Override
    public Observable<BBSQuestionType> loadTypes(boolean fromCache) {
        final String preferenceName = BBSSharedPreferencesUtils.getPreferenceName(SDKManager.getInstance().getUserManager().getUserId());
        if (fromCache) {
            return Observable.create((Observable.OnSubscribe<BBSQuestionType>) subscriber -> readTypeCache(preferenceName, subscriber))
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        } else {
            // The cache stores the server JSON without the highlight entry; addHighlightType adds
            // it on each cache read and on each network result instead.
            return trackRequest(
                BBSRemoteClient.fetchQuestionTypes(false)
                    .doOnNext(result -> writeTypeCache(preferenceName, result))
                    .map(result -> extractTypes(result))
            );
        }
    }

    private void readTypeCache(String preferenceName, Subscriber subscriber) {
        String json = BBSSharedPreferencesUtils.getString(preferenceName, typeCacheKey, null);
        BBSQuestionType cached = gson.fromJson(json, BBSQuestionType.class);
        if (cached == null) {
            subscriber.onError(new Exception("读取缓存失败"));
        } else {
            subscriber.onNext(addHighlightType(cached));
            subscriber.onCompleted();
        }
    }

    private static void writeTypeCache(String preferenceName, BBSRemoteResult result) {
        BBSSharedPreferencesUtils.putString(preferenceName, typeCacheKey, result.json);
    }

    private BBSQuestionType extractTypes(BBSRemoteResult result) {
        return addHighlightType((BBSQuestionType) result.data);
    }

    /**
     * Changes data in place: a null list becomes empty, and the highlight type is inserted at
     * index 0 unless an entry equal to it (per DataBean.equals) is already there, which keeps
     * repeated calls from adding duplicates. Null input comes back as null.
     */
    private BBSQuestionType addHighlightType(BBSQuestionType data) {
        if (data == null) {
            return null;
        }
        if (data.data == null) {
            data.data = new ArrayList<>();
        }
        BBSQuestionType.DataBean highlight = createHighlightType();
        for (BBSQuestionType.DataBean dataBean : data.data) {
            if (highlight.equals(dataBean)) {
                return data;
            }
        }
        data.data.add(0, highlight);
        return data;
    }

    private BBSQuestionType.DataBean createHighlightType() {
        BBSQuestionType.DataBean highlight = new BBSQuestionType.DataBean();
        highlight.name = "精彩回答";
        // The highlight entry uses id Integer.MIN_VALUE, so its feeds cache key ends in
        // "-2147483648".
        highlight.id = Integer.MIN_VALUE;
        return highlight;
    }

    @Override
    public Observable<Boolean> waitForLoading() {
        // The subscriber is only stored here and gets nothing until a tracked request finishes and
        // leaves the pending list empty. Subscribing while nothing is pending therefore waits for
        // the next batch to end.
        return Observable.create((Observable.OnSubscribe<Boolean>) waitingSubscribers::add);
    }

    /**
     * 加载达人列表
     */
    @Override
    public Observable<List<BBSTipsTabDarenData.DataBean>> loadDarenList() {
        return DaRenListRepository.getInstance().getDarenList();
    }

    @Override
    public Observable<Boolean> loadSignStatus(boolean fromCache) {
        String preferenceName = BBSSharedPreferencesUtils.getPreferenceName(SDKManager.getInstance().getUserManager().getUserId());
        if (fromCache) {
            // The stored flag is read when this method is called, not when the observable is
            // subscribed, and it is false when absent.
            return Observable.just(
                BBSSharedPreferencesUtils.getBoolean(preferenceName, SignAndSearchView.SIGN_STATUS_KEY, false)
            );
        } else {
            // Logged-out users get false without any request, and the cached flag is left as it
            // was.
            if (BBSLoginStateUtils.isLogin()) {
                return trackRequest(
                    BBSRemoteClient.fetchSignStatus()
                        .doOnNext(signed -> writeSignStatus(preferenceName, signed))
                );
            } else {
                return Observable.just(false);
            }
        }
    }

    private static void writeSignStatus(String preferenceName, Boolean signed) {
        BBSSharedPreferencesUtils.putBoolean(preferenceName, SignAndSearchView.SIGN_STATUS_KEY, signed);
    }

    @Override
    public Observable<BBSPiaoDaiData> loadPiaoDai() {
        // Not passed through trackRequest, so it never holds back waitForLoading subscribers; the
        // daren list above is untracked as well.
        return BBSRemoteClient.fetchPiaoDaiData();
    }

    /**
     * Wraps a request so its subscription joins the pending batch, keyed by the upstream
     * observable instance. Both termination and unsubscription call onRequestFinished, and its
     * contains check turns the second call into a no-op. On error, doOnError sees the error before
     * doAfterTerminate's action runs, so loading is already false when waiters are notified.
     */
    private <T> Observable<T> trackRequest(Observable<T> observable) {
        return observable
            .doOnSubscribe(() -> {
                synchronized (pendingObservables) {
                    if (!pendingObservables.contains(observable)) {
                        // Only the first request of a batch sets loading back to true, so an
                        // earlier error in the same batch is not overwritten.
                        if (pendingObservables.isEmpty()) {
                            loading = true;
                        }
                        pendingObservables.add(observable);
                    }
                }
            })
            .doAfterTerminate(() -> onRequestFinished(observable))
            .doOnError(throwable -> onRequestError(throwable))
            .doOnUnsubscribe(() -> onRequestFinished(observable));
    }

    private void onRequestFinished(Observable observable) {
        // Only a request still in the list is removed, so each request can empty the list and
        // notify waiters at most once.
        if (pendingObservables.contains(observable)) {
            pendingObservables.remove(observable);
            if (pendingObservables.isEmpty()) {
                synchronized (waitingSubscribers) {
                    for (Subscriber<? super Boolean> subscriber : waitingSubscribers) {
                        // Every waiter gets the same value: true only if no tracked request failed
                        // since the batch began.
                        subscriber.onNext(loading);
                        subscriber.onCompleted();
                    }
                    waitingSubscribers.clear();
                }
            }
        }
    }

    private void onRequestError(Throwable throwable) {
        loading = false;
    }
}

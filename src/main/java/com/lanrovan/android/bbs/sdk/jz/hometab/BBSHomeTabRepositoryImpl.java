/*
 * Supplies the home tab's data streams (banner, feeds, type tabs, topics, tips feeds and sign-in
 * state), either from per-user SharedPreferences JSON caches or from BBSRemoteClient. A cache read
 * parses the stored string with Gson on the computation scheduler, delivers it on the main thread,
 * and errors when nothing usable is stored. A network load first saves the raw response JSON under
 * the same key, then casts the parsed payload. The cached network loads and the logged-in sign-in
 * check pass through trackRequest, which counts pending requests in a shared list. When that list
 * drains, every subscriber registered through observeLoadingDone receives whether the round had no
 * errors and is then dropped.
 */
package com.lanrovan.android.bbs.sdk.jz.hometab;

import com.google.gson.Gson;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSSharedPreferencesUtils;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteResult;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSBannerData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsTipsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSJzTypeVO;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSPiaoDaiData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabDarenData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTopic;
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

class BBSHomeTabRepositoryImpl implements BBSHomeTabContract.BBSTipsTabRepository {
    /**
     * Keys are prefixed with the class's simple name and stored in a per-user preferences file, so
     * one key per data kind holds the most recent raw response JSON.
     */
    private static final String topicCacheKey = BBSHomeTabRepositoryImpl.class.getSimpleName() + "KEY_CACHE_TOPIC";
    private static final String tipsCacheKey = BBSHomeTabRepositoryImpl.class.getSimpleName() + "KEY_CACHE_TIPS";
    private static final String bannerCacheKey = BBSHomeTabRepositoryImpl.class.getSimpleName() + "KEY_CACHE_BANNER";
    private static final String feedsCacheKey = BBSHomeTabRepositoryImpl.class.getSimpleName() + "KEY_CACHE_FEEDS";
    private static final String typeCacheKey = BBSHomeTabRepositoryImpl.class.getSimpleName() + "KEY_CACHE_TYPE";
    private static Gson gson = new Gson();
    /**
     * Holds the Observables handed to trackRequest that have not yet terminated; an empty list
     * marks the end of a loading round. Entries are matched with contains and remove, i.e. by
     * equals on the Observable.
     */
    private final List<Observable> pendingRequests = new ArrayList<>();
    /**
     * Holds the subscribers from observeLoadingDone that are waiting for the current round to
     * drain; each gets one value and a completion, then the list is cleared.
     */
    private final List<Subscriber<? super Boolean>> completionWaiters = new ArrayList<>();
    //本轮请求是否全部成功
    private boolean loading;


    @Override
    @SuppressWarnings({"all"})
    public Observable<BBSBannerData> loadBanner(boolean fromCache) {
        // Resolved on every call from the current user id, so cache reads and writes follow
        // whichever user is active when the method is called.
        final String prefsName = BBSSharedPreferencesUtils.getPrefsName(SDKManager.getInstance().getUserProvider().getUserId());
        if (fromCache) {
            // Deferred until subscription; parsing runs on the computation scheduler and the
            // result is delivered on the main thread.
            return Observable.<BBSBannerData>create(subscriber ->
                    readBannerCache(prefsName, subscriber))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        // On success the raw JSON is stored before mapping, so a later fromCache call parses
        // exactly what this response carried.
        return trackRequest(BBSRemoteClient
                .fetchBanner()
                .doOnNext(result -> writeBannerCache(prefsName, result))
                .map(result -> extractBanner(result)));
    }

    //读取缓存数据
    private static void readBannerCache(String prefsName, Subscriber subscriber) {
        String cacheData = BBSSharedPreferencesUtils.getString(prefsName, bannerCacheKey, null);
        // Gson returns null for a null string, which turns a never-written cache into onError
        // rather than an empty value.
        BBSBannerData bannerData = gson.fromJson(cacheData, BBSBannerData.class);
        if (bannerData == null) {
            subscriber.onError(new Exception("读取缓存失败"));
        } else {
            subscriber.onNext(bannerData);
            subscriber.onCompleted();
        }
    }

    //写缓存写数据
    private static void writeBannerCache(String prefsName, BBSRemoteResult result) {
        BBSSharedPreferencesUtils.putString(prefsName, bannerCacheKey, result.json);
    }

    //提取数据
    private static BBSBannerData extractBanner(BBSRemoteResult result) {
        // A payload of another type fails this cast with ClassCastException inside map, which
        // reaches the subscriber as onError.
        return (BBSBannerData) result.data;
    }

    //首页的Feeds请求
    @Override
    @SuppressWarnings({"all"})
    public Observable<BBSHomeTabFeedsData> loadFeeds(BBSJzTypeVO.DataBean dataBean, long offset, boolean fromCache) {
        final String prefsName = BBSSharedPreferencesUtils.getPrefsName(SDKManager.getInstance().getUserProvider().getUserId());
        if (fromCache) {
            // The feeds cache has a single key regardless of dataBean or offset, so a cache read
            // returns whichever page was fetched last.
            return Observable.<BBSHomeTabFeedsData>create(subscriber ->
                    readFeedsCache(prefsName, subscriber))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        // dataBean must be non-null here; only its id and the offset are sent.
        return trackRequest(BBSRemoteClient
                .fetchHomeTabFeeds(offset, dataBean.id)
                .doOnNext(result -> writeFeedsCache(prefsName, result))
                .map(result -> extractFeeds(result)));
    }

    //读取feeds的缓存
    private static void readFeedsCache(String prefsName, Subscriber subscriber) {
        String cacheData = BBSSharedPreferencesUtils.getString(prefsName, feedsCacheKey, null);
        BBSHomeTabFeedsData feedsData = gson.fromJson(cacheData, BBSHomeTabFeedsData.class);
        if (feedsData == null) {
            subscriber.onError(new Exception("读取缓存失败"));
        } else {
            subscriber.onNext(feedsData);
            subscriber.onCompleted();
        }
    }

    //写入feeds的缓存
    private static void writeFeedsCache(String prefsName, BBSRemoteResult result) {
        BBSSharedPreferencesUtils.putString(prefsName, feedsCacheKey, result.json);
    }

    //提取Feeds
    private static BBSHomeTabFeedsData extractFeeds(BBSRemoteResult result) {
        return (BBSHomeTabFeedsData) result.data;
    }

    @Override
    @SuppressWarnings({"all"})
    public Observable<BBSJzTypeVO> loadTypes(boolean fromCache) {
        final String prefsName = BBSSharedPreferencesUtils.getPrefsName(SDKManager.getInstance().getUserProvider().getUserId());
        if (fromCache) {
            return Observable.<BBSJzTypeVO>create(subscriber -> readTypeCache(prefsName, subscriber)).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        // The cached JSON is the server's list without the default tabs; this path and
        // readTypeCache both add the tabs after parsing.
        return trackRequest(BBSRemoteClient
                .fetchJzTypes(false)
                .doOnNext(result -> writeTypeCache(prefsName, result))
                .map(result -> extractTypes(result)));
    }

    private void readTypeCache(String prefsName, Subscriber subscriber) {
        String cacheData = BBSSharedPreferencesUtils.getString(prefsName, typeCacheKey, null);
        BBSJzTypeVO types = gson.fromJson(cacheData, BBSJzTypeVO.class);
        if (types == null) {
            subscriber.onError(new Exception("读取缓存失败"));
        } else {
            subscriber.onNext(addDefaultTabs(types));
            subscriber.onCompleted();
        }
    }

    private static void writeTypeCache(String prefsName, BBSRemoteResult result) {
        BBSSharedPreferencesUtils.putString(prefsName, typeCacheKey, result.json);
    }

    private BBSJzTypeVO extractTypes(BBSRemoteResult result) {
        return addDefaultTabs((BBSJzTypeVO) result.data);
    }

    /**
     * 把默认的两个TAB加到FeedsType里面.
     *
     * @param types feed请求的数据
     */
    private BBSJzTypeVO addDefaultTabs(BBSJzTypeVO types) {
        // A null result stays null. In readTypeCache this cannot happen, because a null parse has
        // already gone to onError.
        if (types == null) {
            return null;
        }
        // A null list is replaced with an empty one, so a response without types still yields the
        // two default tabs.
        if (types.data == null) {
            types.data = new ArrayList<>();
        }
        // Fresh instances are built on each call, so the objects inserted into a list are never
        // shared between results.
        BBSJzTypeVO.DataBean recommendTab = recommendTab();
        BBSJzTypeVO.DataBean moreGroupTab = moreGroupTab();
        // If any entry already equals a recommend tab, as decided by DataBean.equals, the list is
        // returned untouched, which keeps a repeated pass from adding the tabs twice.
        for (BBSJzTypeVO.DataBean dataBean : types.data) {
            if (recommendTab.equals(dataBean)) {
                return types;
            }
        }
        // Example: server tabs [A, B] become [推荐, A, B, 更多小组], with recommend first and more
        // groups last.
        types.data.add(0, recommendTab);
        types.data.add(moreGroupTab);
        return types;
    }

    private BBSJzTypeVO.DataBean moreGroupTab() {
        BBSJzTypeVO.DataBean moreGroupTab = new BBSJzTypeVO.DataBean();
        moreGroupTab.name = "更多小组";
        // Equals Integer.MIN_VALUE + 1, one above the recommend tab's id, so the two default ids
        // differ.
        moreGroupTab.id = -2147483647;
        return moreGroupTab;
    }

    private BBSJzTypeVO.DataBean recommendTab() {
        BBSJzTypeVO.DataBean recommendTab = new BBSJzTypeVO.DataBean();
        recommendTab.name = "推荐";
        recommendTab.id = Integer.MIN_VALUE;
        return recommendTab;
    }


    @Override
    public Observable<Boolean> observeLoadingDone() {
        // Registration happens on subscribe, and nothing is emitted until pendingRequests next
        // becomes empty in untrackRequest. Subscribing while nothing is pending therefore waits
        // for the next round.
        return Observable.create(subscriber -> completionWaiters.add(subscriber));
    }

    @Override
    public Observable<List<BBSTipsTabDarenData.DataBean>> loadDarenList() {
        // Delegated to the shared daren repository; it is neither cached here nor counted by
        // trackRequest.
        return DaRenListRepository.getInstance().getDarenList();
    }

    @Override
    @SuppressWarnings({"all"})
    public Observable<Boolean> loadSignInState(boolean fromCache) {
        final String prefsName = BBSSharedPreferencesUtils.getPrefsName(SDKManager.getInstance().getUserProvider().getUserId());
        if (fromCache) {
            // Observable.just reads the flag when this method runs, not on subscription, and
            // defaults to false when nothing was stored.
            return Observable.just(BBSSharedPreferencesUtils.getBoolean(prefsName, SignAndSearchView.KEY_SIGN_STATE, false));
        }
        // Logged-out users get false without a request; that path neither writes the cache nor
        // joins the loading round.
        return BBSLoginStateUtils.isLoggedIn() ?
                trackRequest(BBSRemoteClient.fetchSignStatus().doOnNext(result -> writeSignInState(prefsName, result)))
                : Observable.just(false);
    }

    private static void writeSignInState(String prefsName, Boolean result) {
        // A null Boolean from the client would throw NullPointerException here, inside doOnNext.
        BBSSharedPreferencesUtils.putBoolean(prefsName, SignAndSearchView.KEY_SIGN_STATE, result.booleanValue());
    }

    @Override
    public Observable<BBSPiaoDaiData> loadPiaoDai() {
        // Not cached and not tracked, so it neither delays nor affects observeLoadingDone.
        return BBSRemoteClient.fetchPiaoDaiData();
    }

    @Override
    @SuppressWarnings("all")
    public Observable<BBSTopic> loadTopic(boolean fromCache) {
        final String prefsName = BBSSharedPreferencesUtils.getPrefsName(SDKManager.getInstance().getUserProvider().getUserId());
        if (fromCache) {
            return Observable.<BBSTopic>create(subscriber ->
                    readTopicCache(prefsName, subscriber))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        return trackRequest(BBSRemoteClient.fetchTopics()
                .doOnNext(result -> writeTopicCache(prefsName, result))
                .map(result -> extractTopic(result)));
    }

    //读取缓存数据
    private static void readTopicCache(String prefsName, Subscriber subscriber) {
        String cacheData = BBSSharedPreferencesUtils.getString(prefsName, topicCacheKey, null);
        BBSTopic topics = gson.fromJson(cacheData, BBSTopic.class);
        if (topics == null) {
            subscriber.onError(new Exception("读取缓存失败"));
        } else {
            subscriber.onNext(topics);
            subscriber.onCompleted();
        }
    }

    //写缓存写数据
    private static void writeTopicCache(String prefsName, BBSRemoteResult result) {
        BBSSharedPreferencesUtils.putString(prefsName, topicCacheKey, result.json);
    }

    //提取数据
    private static BBSTopic extractTopic(BBSRemoteResult result) {
        return (BBSTopic) result.data;
    }

    /**
     * 加载TipsFeed
     */
    @Override
    public Observable<BBSHomeTabFeedsTipsData> loadTipsFeeds(boolean fromCache) {
        final String prefsName = BBSSharedPreferencesUtils.getPrefsName(SDKManager.getInstance().getUserProvider().getUserId());
        if (fromCache) {
            return Observable.<BBSHomeTabFeedsTipsData>create(subscriber ->
                    readTipsCache(prefsName, subscriber))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        return trackRequest(BBSRemoteClient.fetchRecommendQuestions(6)
                .doOnNext(result -> writeTipsCache(prefsName, result))
                .map(result -> extractTipsFeeds(result)));
    }

    //从缓存中读取数据
    private static void readTipsCache(String prefsName, Subscriber subscriber) {
        String cacheData = BBSSharedPreferencesUtils.getString(prefsName, tipsCacheKey, null);
        BBSHomeTabFeedsTipsData tipsFeedsData = gson.fromJson(cacheData, BBSHomeTabFeedsTipsData.class);   /* 读取缓存数据*/
        if (tipsFeedsData == null) {
            subscriber.onError(new Exception("读取缓存失败"));
        } else {
            subscriber.onNext(tipsFeedsData);
            subscriber.onCompleted();
        }
    }

    //要缓存的数据
    private static void writeTipsCache(String prefsName, BBSRemoteResult result) {
        BBSSharedPreferencesUtils.putString(prefsName, tipsCacheKey, result.json);
    }

    //提取数据
    private static BBSHomeTabFeedsTipsData extractTipsFeeds(BBSRemoteResult result) {
        return (BBSHomeTabFeedsTipsData) result.data;
    }


    /**
     * 加载中的事件
     *
     * @param observable 观察对象
     */
    @SuppressWarnings("all")
    private <T> Observable<T> trackRequest(Observable<T> observable) {
        // Registration happens when the Observable is built, not when it is subscribed, so the
        // request counts as pending from this call onward.
        synchronized (pendingRequests) {
            // contains keeps the same Observable instance from being counted twice.
            if (!pendingRequests.contains(observable)) {
                // The first entry into an empty list starts a new round and resets the success
                // flag that an earlier error may have cleared.
                if (pendingRequests.isEmpty()) {
                    loading = true;
                }
                pendingRequests.add(observable);
            }
        }
        // doOnError sets the flag before the terminate action runs, so waiters notified on the
        // last termination see false if any tracked request failed. Both operators act per
        // subscription; an Observable that is subscribed twice is untracked on its first
        // termination.
        return observable
                .doAfterTerminate(() -> untrackRequest(observable))
                .doOnError(throwable -> onRequestError(throwable));
    }

    //加载完毕
    private void untrackRequest(Observable observable) {
        // A later termination of the same Observable finds it already removed and does nothing.
        if (pendingRequests.contains(observable)) {
            pendingRequests.remove(observable);
            //noinspection all
            if (pendingRequests.isEmpty()) {
                // Only the termination that empties the list notifies the waiters.
                synchronized (completionWaiters) {
                    for (Subscriber<? super Boolean> subscriber : completionWaiters) {
                        // Emits the round's result: true when no tracked request has failed since
                        // the list last went from empty to non-empty.
                        subscriber.onNext(loading);
                        subscriber.onCompleted();
                    }
                    // Cleared after notification, so each observeLoadingDone subscription is
                    // answered once and later rounds need a new subscription.
                    completionWaiters.clear();
                }
            }
        }
    }

    //判断请求错误
    private void onRequestError(Throwable throwable) {
        // Once false, the flag stays false for the rest of the round; only the next round's first
        // trackRequest sets it back to true.
        loading = false;
    }


}

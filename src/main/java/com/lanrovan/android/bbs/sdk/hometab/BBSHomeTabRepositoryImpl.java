/*
 * Serves the home tab's sign status, topic, tags, feed tips and feeds either from per-user
 * SharedPreferences caches or from BBSRemoteClient, and writes each successful remote response's
 * raw JSON back into that cache. Cached reads parse the stored JSON with Gson on the computation
 * scheduler, deliver on the main thread, and fail when nothing usable is stored. Every remote
 * fetch except the ad data goes through trackRequest, which keeps a batch of outstanding requests
 * and a shared success flag. When the batch empties, each subscriber waiting in
 * observeRequestsFinished gets that flag once and completes. loadMoreFeeds also keeps a flag that
 * turns overlapping page loads into empty results.
 */
package com.lanrovan.android.bbs.sdk.hometab;

import com.google.gson.Gson;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSSharedPreferencesUtils;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteResult;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsTipsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabTagData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSPiaoDaiData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTopic;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.sdk.widget.SignAndSearchView;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

class BBSHomeTabRepositoryImpl implements BBSHomeTabContract.BBSHomeTabRepository {

    /**
     * Each key is the class's simple name plus a suffix, e.g.
     * BBSHomeTabRepositoryImplKEY_CACHE_TOPIC, and is stored inside a preferences file named per
     * user id, so each user keeps a separate copy of every cached section.
     */
    private static final String TOPIC_CACHE_KEY
            = BBSHomeTabRepositoryImpl.class.getSimpleName() + "KEY_CACHE_TOPIC";
    private static final String TAG_CACHE_KEY
            = BBSHomeTabRepositoryImpl.class.getSimpleName() + "KEY_CACHE_TAG";
    private static final String TIPS_CACHE_KEY
            = BBSHomeTabRepositoryImpl.class.getSimpleName() + "KEY_CACHE_TIPS";
    private static final String FEEDS_CACHE_KEY
            = BBSHomeTabRepositoryImpl.class.getSimpleName() + "KEY_CACHE_FEEDS";


    /**
     * Set when a loadMoreFeeds request is subscribed and cleared when it terminates or is
     * unsubscribed; while it is set, further loadMoreFeeds calls return an empty observable.
     */
    private boolean feedsLoading;
    private final List<Observable> pendingRequests = new ArrayList<>();
    /**
     * Outcome of the current batch: reset to true when the first request joins an empty list and
     * set to false by any request error, so a batch reports true only if none of its requests
     * failed.
     */
    private boolean lastRequestSucceeded;
    /**
     * Subscribers from observeRequestsFinished that wait for the current batch to drain; each is
     * completed and dropped from the list when that happens.
     */
    private final List<Subscriber<? super Boolean>> pendingSubscribers = new ArrayList<>();

    private static Gson gson = new Gson();

    @Override
    public Observable<Boolean> getSignStatus(boolean fromCache) {

        // The preferences file is chosen by the current user id, so a different user reads and
        // writes a different set of cached values; every getter here starts with this same lookup.
        final String cacheName = BBSSharedPreferencesUtils
                .getSpName(SDKManager.getInstance().getUserProvider().getUserId());

        // The cached path reads the stored flag synchronously, defaults to false when nothing was
        // saved, and is not tracked, so it never holds back observeRequestsFinished.
        if (fromCache) {
            Boolean signStatus = BBSSharedPreferencesUtils.getBoolean(cacheName,
                    SignAndSearchView.SIGN_STATUS_KEY, false);
            return Observable.just(signStatus);
        }

        //未登录用户, 不请求签到状态
        if (!BBSLoginStateUtils.isLogin()) {
            // This early false is not tracked either, so it adds nothing to the pending batch.
            return Observable.just(false);
        }

        // A successful result is saved before it reaches the subscriber, so a later fromCache call
        // sees it; the request joins the tracked batch as soon as this method runs, not when it is
        // subscribed.
        Observable<Boolean> request = BBSRemoteClient.fetchSignStatus()
                .doOnNext((Action1<Boolean>) signStatus -> saveSignStatus(cacheName, signStatus));
        return trackRequest(request);
    }

    /**
     * 保存签到状态到缓存.
     * @param cacheName 缓存的key
     * @param signStatus 当前签到状态
     */
    private static void saveSignStatus(String cacheName, Boolean signStatus) {
        BBSSharedPreferencesUtils.putBoolean(cacheName, SignAndSearchView.SIGN_STATUS_KEY, signStatus);
    }

    @Override
    public Observable<BBSTopic> getTopic(boolean fromCache) {

        final String cacheName = BBSSharedPreferencesUtils.getSpName(SDKManager.getInstance().getUserProvider().getUserId());

        if (fromCache) {
            // Reading and parsing run on a computation thread and the result is posted to the main
            // thread; when nothing is cached, readTopicCache ends the stream with onError instead
            // of an item.
            return Observable.create((Observable.OnSubscribe<BBSTopic>) subscriber -> BBSHomeTabRepositoryImpl.readTopicCache(cacheName, subscriber))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        // doOnNext stores the raw JSON text before map unwraps data, so the cache holds the
        // server's text rather than a re-serialized BBSTopic.
        Observable<BBSTopic> ret = BBSRemoteClient.fetchTopics()
                .doOnNext((BBSRemoteResult<BBSTopic> bbsRemoteResult)
                        -> writeTopicCache(cacheName, bbsRemoteResult))
                .map((BBSRemoteResult<BBSTopic> bbsRemoteResult)
                        -> extractTopic(bbsRemoteResult));
        return trackRequest(ret);
    }

    private static void readTopicCache(String cacheName, Subscriber subscriber) {

        // A missing entry yields the default null, which Gson turns into a null object, so an
        // empty cache ends in onError.
        String cacheString = BBSSharedPreferencesUtils.getString(cacheName, TOPIC_CACHE_KEY, null);

        BBSTopic cache = gson.fromJson(cacheString, BBSTopic.class);
        if (cache == null) {
            subscriber.onError(new Exception("读取缓存失败"));
            return;
        }

        subscriber.onNext(cache);
        subscriber.onCompleted();

    }

    private static void writeTopicCache(String cacheName, BBSRemoteResult bbsRemoteResult) {
        String topicVOString = bbsRemoteResult.json;

        // Overwrites any earlier copy; no method here removes the key, so a cached section stays
        // until the next successful fetch replaces it.
        BBSSharedPreferencesUtils.putString(cacheName, TOPIC_CACHE_KEY, topicVOString);
    }

    private static BBSTopic extractTopic(BBSRemoteResult bbsRemoteResult) {
        // Unchecked cast of the result's data; it holds because fetchTopics yields a
        // BBSRemoteResult<BBSTopic>.
        return (BBSTopic) bbsRemoteResult.data;
    }

    @Override
    public Observable<BBSHomeTabTagData> getTagData(boolean fromCache) {
        final String cacheName = BBSSharedPreferencesUtils.getSpName(SDKManager.getInstance().getUserProvider().getUserId());

        if (fromCache) {
            return Observable.create((Observable.OnSubscribe<BBSHomeTabTagData>) subscriber
                    -> BBSHomeTabRepositoryImpl.readTagCache(cacheName, subscriber))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        // Same save-then-unwrap order as getTopic, under the tag key.
        Observable<BBSHomeTabTagData> request = BBSRemoteClient.fetchHomeTabTags()
                .doOnNext((Action1<BBSRemoteResult<BBSHomeTabTagData>>) bbsRemoteResult -> writeTagCache(cacheName, bbsRemoteResult))
                .map(bbsRemoteResult -> extractTag(bbsRemoteResult));
        return trackRequest(request);
    }

    private static void readTagCache(String cacheName, Subscriber subscriber) {

        String cacheString = BBSSharedPreferencesUtils.getString(cacheName, TAG_CACHE_KEY, null);

        // Same pattern as readTopicCache: absent or null JSON ends the stream with onError.
        BBSHomeTabTagData cache = gson.fromJson(cacheString, BBSHomeTabTagData.class);
        if (cache == null) {
            subscriber.onError(new Exception("读取缓存失败"));
            return;
        }

        subscriber.onNext(cache);
        subscriber.onCompleted();

    }

    private static void writeTagCache(String cacheName, BBSRemoteResult bbsRemoteResult) {
        String dataString = bbsRemoteResult.json;
        BBSSharedPreferencesUtils.putString(cacheName, TAG_CACHE_KEY, dataString);
    }

    private static BBSHomeTabTagData extractTag(BBSRemoteResult bbsRemoteResult) {
        return (BBSHomeTabTagData) bbsRemoteResult.data;
    }

    @Override
    public Observable<BBSHomeTabFeedsTipsData> getFeedsTips(boolean fromCache) {
        final String cacheName = BBSSharedPreferencesUtils.getSpName(SDKManager.getInstance().getUserProvider().getUserId());

        if (fromCache) {
            return Observable.create((Observable.OnSubscribe<BBSHomeTabFeedsTipsData>) subscriber -> BBSHomeTabRepositoryImpl.readTipsCache(cacheName, subscriber))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        // Passes 6 to fetchRecommendQuestions and follows the same save-then-unwrap order, under
        // the tips key.
        return trackRequest(BBSRemoteClient.fetchRecommendQuestions(6)
                .doOnNext((Action1<BBSRemoteResult<BBSHomeTabFeedsTipsData>>) bbsRemoteResult -> writeTipsCache(cacheName, bbsRemoteResult))
                .map(bbsRemoteResult -> extractTips(bbsRemoteResult)));

    }

    private static void readTipsCache(String cacheName, Subscriber subscriber) {

        String cacheString = BBSSharedPreferencesUtils.getString(cacheName, TIPS_CACHE_KEY, null);

        BBSHomeTabFeedsTipsData cache = gson.fromJson(cacheString, BBSHomeTabFeedsTipsData.class);
        if (cache == null) {
            subscriber.onError(new Exception("读取缓存失败"));
            return;
        }

        subscriber.onNext(cache);
        subscriber.onCompleted();

    }

    private static void writeTipsCache(String cacheName, BBSRemoteResult bbsRemoteResult) {
        String dataString = bbsRemoteResult.json;
        BBSSharedPreferencesUtils.putString(cacheName, TIPS_CACHE_KEY, dataString);
    }

    private static BBSHomeTabFeedsTipsData extractTips(BBSRemoteResult bbsRemoteResult) {
        return (BBSHomeTabFeedsTipsData) bbsRemoteResult.data;
    }


    @Override
    public Observable<BBSHomeTabFeedsData> getFeeds(boolean fromCache) {
        final String cacheName = BBSSharedPreferencesUtils.getSpName(SDKManager.getInstance().getUserProvider().getUserId());

        if (fromCache) {
            return Observable.create((Observable.OnSubscribe<BBSHomeTabFeedsData>) subscriber -> BBSHomeTabRepositoryImpl.readFeedsCache(cacheName, subscriber))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        // This request passes -1L where loadMoreFeeds passes a note id, and it is the only feeds
        // request that refreshes the feeds cache.
        Observable<BBSHomeTabFeedsData> request = BBSRemoteClient.fetchRecommendFeeds(-1L)
                .doOnNext((Action1<BBSRemoteResult<BBSHomeTabFeedsData>>) bbsRemoteResult -> writeFeedsCache(cacheName, bbsRemoteResult))
                .map(bbsRemoteResult -> extractFeeds(bbsRemoteResult));
        return trackRequest(request);
    }

    private static void readFeedsCache(String cacheName, Subscriber subscriber) {

        String cacheString = BBSSharedPreferencesUtils.getString(cacheName, FEEDS_CACHE_KEY, null);

        BBSHomeTabFeedsData cache = gson.fromJson(cacheString, BBSHomeTabFeedsData.class);
        if (cache == null) {
            subscriber.onError(new Exception("读取缓存失败"));
            return;
        }

        subscriber.onNext(cache);
        subscriber.onCompleted();

    }

    private static void writeFeedsCache(String cacheName, BBSRemoteResult bbsRemoteResult) {
        String dataString = bbsRemoteResult.json;
        BBSSharedPreferencesUtils.putString(cacheName, FEEDS_CACHE_KEY, dataString);
    }

    private static BBSHomeTabFeedsData extractFeeds(BBSRemoteResult bbsRemoteResult) {
        return (BBSHomeTabFeedsData) bbsRemoteResult.data;
    }

    @Override
    public Observable<BBSHomeTabFeedsData> loadMoreFeeds(long noteId) {

        // Allows one page load at a time: while an earlier one is subscribed, this returns an
        // observable that completes without items. Two calls made before either is subscribed both
        // pass, because the flag is set on subscription, not here.
        if (feedsLoading) {
            return Observable.empty();
        }

        // The flag is cleared on termination and on unsubscription, so a cancelled load does not
        // block later ones; both hooks may run, and clearing it twice is harmless.
        Observable<BBSRemoteResult<BBSHomeTabFeedsData>> request = BBSRemoteClient.fetchRecommendFeeds(noteId)
                .doOnSubscribe(this::markFeedsLoading)
                .doOnUnsubscribe(this::clearFeedsLoading)
                .doAfterTerminate(this::clearFeedsLoading);
        // map is applied after trackRequest, so the tracked instance is the raw remote observable;
        // pages loaded here are never written to the feeds cache.
        return trackRequest(request)
                .map((BBSRemoteResult<BBSHomeTabFeedsData> bbsRemoteResult)
                        -> extractFeeds(bbsRemoteResult));
    }

    private void markFeedsLoading() {
        feedsLoading = true;
    }

    private void clearFeedsLoading() {
        feedsLoading = false;
    }

    @Override
    public Observable<Boolean> observeRequestsFinished() {
        // Nothing is emitted on subscription; the subscriber is parked until the tracked batch
        // drains, and if no request is pending at that moment it waits for the next batch to
        // finish.
        return Observable.create((Observable.OnSubscribe<Boolean>) (Subscriber<? super Boolean> subscriber) -> {
            pendingSubscribers.add(subscriber);
        });
    }

    @Override
    public Observable<BBSPiaoDaiData> getPiaoDai() {
        // Returned untracked, so the ad request never affects observeRequestsFinished.
        return BBSRemoteClient.fetchPiaoDaiData();
    }

    /**
     * Registration happens when this is called, not on subscription. The first request added to an
     * empty list starts a new batch and resets the success flag to true. The same instance is
     * never listed twice. The original request, not the wrapped one, is the key finishRequest
     * removes; a request unsubscribed before it ends is finished too.
     */
    private <T> Observable<T> trackRequest(Observable<T> request) {
        // Example: three getters called in a row add three entries; only the first resets the
        // flag, and waiting subscribers are told once, after the third finishes.
        synchronized (pendingRequests) {
            if (!pendingRequests.contains(request)) {
                if (pendingRequests.isEmpty()) {
                    lastRequestSucceeded = true;
                }
                pendingRequests.add(request);
            }
        }
        // On error, the failure passes downstream through onRequestError before the subscriber
        // unsubscribes and before the doAfterTerminate action runs, so the flag is already false
        // when finishRequest reads it.
        return request.doAfterTerminate(() -> finishRequest(request))
                .doOnError((Throwable error) -> onRequestError(error))
                .doOnUnsubscribe(() -> finishRequest(request));
    }

    private void finishRequest(Observable request) {
        // doAfterTerminate and doOnUnsubscribe both call this for the same request; the membership
        // check turns the second call into a no-op, so one request cannot drain the batch twice.
        if (!pendingRequests.contains(request)) {
            return;
        }
        pendingRequests.remove(request);
        // Only the call that empties the list notifies: each waiting subscriber receives the batch
        // flag and completes, then the list is cleared so none of them is told again.
        if (pendingRequests.isEmpty()) {
            synchronized (pendingSubscribers) {
                for (Subscriber<? super Boolean> subscriber : pendingSubscribers) {
                    subscriber.onNext(lastRequestSucceeded);
                    subscriber.onCompleted();
                }
                pendingSubscribers.clear();
            }
        }
    }

    private void onRequestError(Throwable error) {
        // The error itself is ignored here; only the batch flag changes, and it stays false until
        // a new batch starts.
        lastRequestSucceeded = false;
    }
}

/*
 * Keeps one process-wide list of expert entries, fetched page by page from BBSRemoteClient and
 * mirrored in shared preferences together with the day it was fetched and whether the last run
 * succeeded. The constructor restores these three values and starts a refresh when the stored day
 * is not today or the data is empty. A login or logout restarts the run. requestPage chains
 * itself, adding each non-empty page to darenData, until an empty page or an error ends the run in
 * onRequestFinished. That method saves the state and answers every waiting subscriber, while
 * getDarenList hands out fresh data at once or queues the caller until the run ends.
 */
package com.lanrovan.android.bbs.sdk.tipstab.daren;

import android.util.Log;

import com.google.gson.Gson;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSSharedPreferencesUtils;
import com.lanrovan.android.bbs.lib.profession.remote.BBSRemoteClient;
import com.lanrovan.android.bbs.lib.profession.remote.BBSSimpleSubscriber;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabDarenData;
import com.lanrovan.android.bbs.lib.profession.utils.BBSLoginStateUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUnitUtils;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class DaRenListRepository {

    private static final String TAG = "DaRenListRepository";

    /**
     * The keys are prefixed with the simple class name; together they hold the serialized list,
     * the day number of the last run and its success flag.
     */
    private static final String CACHE_DATA_KEY = DaRenListRepository.class.getSimpleName() + "DAREN_KEY_CACHE_DATA";
    private static final String CACHE_TIME_KEY = DaRenListRepository.class.getSimpleName() + "DAREN_KEY_CACHE_TIME";
    private static final String CACHE_STATUS_KEY = DaRenListRepository.class.getSimpleName() + "DAREN_KEY_CACHE_STATUS";

    // 构造方法会读取缓存，所以必须在缓存key之后创建
    private static final DaRenListRepository INSTANCE = new DaRenListRepository();

    private Gson gson = new Gson();
    /**
     * Null or empty from the start of a run until its first non-empty page arrives, because
     * refreshData clears it.
     */
    private BBSTipsTabDarenData darenData;
    /**
     * Subscribers waiting for the current run; each is answered once in onRequestFinished and then
     * dropped.
     */
    private List<Subscriber<? super List<BBSTipsTabDarenData.DataBean>>> subscribers;
    /**
     * Stops a second run from starting while pages are still being fetched; onRequestFinished and
     * a login change reset it.
     */
    private boolean isRefreshing;
    /**
     * Page number for the next request; each run starts at 1 and it grows by one per non-empty
     * page.
     */
    private int page;
    /**
     * Day number from BBSUnitUtils of the day the current or last run started; it is only compared
     * for equality with the current day.
     */
    private long days;
    private boolean lastRequestSuccess;

    public static DaRenListRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the cache before anything can read the fields, then decides whether the cached data is
     * still usable.
     */
    private DaRenListRepository() {
        Log.d(TAG, "Calling constructor");
        subscribers = new ArrayList<>();
        darenData = loadCachedData();
        days = loadCacheTime();
        lastRequestSuccess = loadRequestStatus();
        Log.d(TAG, "Load from cache is complete, mDarenData = " + darenData
                + ", mDays = " + days + ", mIsLastRequestSuccess = " + lastRequestSuccess);
        // Any change of login restarts the run, because the list is fetched for the user who is
        // logged in.
        BBSLoginStateUtils.addLoginStatusChangeListener(new BBSLoginStateUtils.LoginStatusChangeListener() {
            @Override
            public void onLogin() {
                onLoginStatusChanged();
            }

            @Override
            public void onLogout() {
                onLoginStatusChanged();
            }
        });
        // With nothing stored, days reads as 0, so a refresh starts unless the day counter itself
        // is 0; a cache from an earlier day is refetched as well.
        if (days != getCurrentDay() || BBSTipsTabDarenData.isEmpty(darenData)) {
            Log.d(TAG, "Data is not required, calling refreshData");
            refreshData();
        }
    }

    /**
     * The day is stamped when the run starts, so a run that crosses midnight is saved under the
     * day it began.
     */
    public void refreshData() {
        if (isRefreshing) {
            Log.d(TAG, "Is in refreshing, return");
            return;
        }
        Log.d(TAG, "Start refreshing");
        // Clearing the data first matters because requestPage appends to any non-empty darenData;
        // the old list would otherwise be merged with the new pages.
        darenData = null;
        isRefreshing = true;
        lastRequestSuccess = false;
        page = 1;
        days = getCurrentDay();
        requestPage();
    }

    /**
     * Persists whatever is in memory now; saveData ignores empty data, so this never overwrites a
     * stored list with nothing.
     */
    public void cacheCurrentData() {
        saveData(darenData);
    }

    /**
     * Resetting isRefreshing forces a new run even while one is in flight; the old run's callbacks
     * then see a different uid and drop themselves.
     */
    private void onLoginStatusChanged() {
        Log.d(TAG, "Login status is changed");
        isRefreshing = false;
        refreshData();
    }

    /**
     * A null e means success, and that includes a run whose only page was empty.
     */
    private void onRequestFinished(Throwable e) {
        Log.d(TAG, "Request finished");
        if (e != null) {
            Log.d(TAG, e.toString());
        }
        lastRequestSuccess = e == null;
        isRefreshing = false;
        saveCacheTime(days);
        saveData(darenData);
        saveRequestStatus(lastRequestSuccess);
        for (Subscriber<? super List<BBSTipsTabDarenData.DataBean>> subscriber : subscribers) {
            if (lastRequestSuccess) {
                // A successful run with no data still emits an empty list rather than null, so
                // subscribers always get a list before onCompleted.
                subscriber.onNext(BBSTipsTabDarenData.isEmpty(darenData)
                        ? new ArrayList<BBSTipsTabDarenData.DataBean>() : darenData.list);
                subscriber.onCompleted();
            } else {
                subscriber.onError(e == null ? new Exception("unknown error") : e);
            }
        }
        // Clearing after the loop ensures each subscriber is answered exactly once, by the run
        // that finished first after it subscribed.
        subscribers.clear();
    }

    private void requestPage() {
        BBSSimpleSubscriber simpleSubscriber = new BBSSimpleSubscriber() {
            // Captured when this page's subscriber is built; a reply that arrives after the uid
            // changes is ignored, so pages from two accounts are never mixed.
            final long loginStatusAtRequest = BBSLoginStateUtils.getLoginUid();

            @Override
            public void onNext(Object o) {
                handleData((BBSTipsTabDarenData) o);
            }

            public void handleData(BBSTipsTabDarenData data) {
                if (BBSLoginStateUtils.getLoginUid() != loginStatusAtRequest) {
                    Log.d(TAG, "Login status is changed, give up this operation");
                    return;
                }

                // An empty page ends the run as a success. For example, if page 1 brings 3 entries
                // and page 2 brings 0, darenData keeps the 3 entries.
                if (BBSTipsTabDarenData.isEmpty(data) || data.list.size() == 0) {
                    Log.d(TAG, "The data obtained is empty, request is completed");
                    // On page 1 a non-empty wrapper with an empty list is kept, so a real zero-row
                    // result is stored and counts as success.
                    if (page == 1 && !BBSTipsTabDarenData.isEmpty(data)) {
                        darenData = data;
                    }
                    onRequestFinished(null);
                } else {
                    Log.d(TAG, "Request succeed, data size is " + data.list.size());
                    if (BBSTipsTabDarenData.isEmpty(darenData)) {
                        darenData = data;
                    } else {
                        darenData.list.addAll(data.list);
                    }
                    page++;
                    // Each further page is a new request with a new subscriber that captures the
                    // uid again.
                    requestPage();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "Request error, e = " + e);
                if (BBSLoginStateUtils.getLoginUid() != loginStatusAtRequest) {
                    Log.d(TAG, "Login status is changed, give up this operation");
                    return;
                }
                // A null error is turned into an exception so that onRequestFinished records the
                // run as failed.
                onRequestFinished(e == null ? new Exception("unknown error") : e);
            }
        };
        BBSRemoteClient.fetchDarenList(page).subscribe(simpleSubscriber);
    }

    public Observable<List<BBSTipsTabDarenData.DataBean>> getDarenList() {
        // The cache serves at once only if the last run succeeded, started today and holds at
        // least one entry.
        if (lastRequestSuccess
                && days == getCurrentDay()
                && !BBSTipsTabDarenData.isEmpty(darenData)
                && darenData.list.size() > 0) {
            Log.d(TAG, "calling getDarenList, Normal status, return Observable.just()");
            return Observable.just(darenData.list);
        }
        // Starts a run eagerly; if a run is already active, refreshData returns at once.
        refreshData();
        // The subscriber joins the wait list only when it subscribes. If no run is active by then,
        // refreshData starts a new one. It is answered when the next run finishes.
        return Observable.create(subscriber -> {
            addSubscriber(subscriber);
            refreshData();
        });
    }

    private void addSubscriber(Subscriber subscriber) {
        Log.d(TAG, "calling onSubscribe, Abnormal status, add to list");
        subscribers.add(subscriber);
    }

    /**
     * 从本地接口获取，如没有，返回null
     */
    private BBSTipsTabDarenData loadCachedData() {
        String json = BBSSharedPreferencesUtils.getString(BBSSharedPreferencesUtils.getPreferences(SDKManager.getInstance().getSdkContext().getContext()), CACHE_DATA_KEY, null);
        // Gson throws on malformed stored JSON, and the exception would leave the constructor.
        return gson.fromJson(json, BBSTipsTabDarenData.class);
    }

    /**
     * 将具体数据保存到本地，如数据为空，则不予保存
     */
    private void saveData(BBSTipsTabDarenData data) {
        if (BBSTipsTabDarenData.isEmpty(data)) {
            return;
        }
        BBSSharedPreferencesUtils.putString(BBSSharedPreferencesUtils.getPreferences(SDKManager.getInstance().getSdkContext().getContext()), CACHE_DATA_KEY, gson.toJson(data));
    }

    /**
     * 加载缓存时间，单位是天
     */
    private long loadCacheTime() {
        return BBSSharedPreferencesUtils.getLong(BBSSharedPreferencesUtils.getPreferences(SDKManager.getInstance().getSdkContext().getContext()), CACHE_TIME_KEY, 0L);
    }

    /**
     * 保存缓存时间<br/>
     * <b>缓存实效单位是天</b>
     */
    private void saveCacheTime(long time) {
        // Stores the day number, not a timestamp; loadCacheTime returns it for comparison with
        // getCurrentDay.
        BBSSharedPreferencesUtils.putLong(BBSSharedPreferencesUtils.getPreferences(SDKManager.getInstance().getSdkContext().getContext()), CACHE_TIME_KEY, time);
    }

    /**
     * 是否刷新成功<br/>
     * 注意：请求成功有两个标准，要么有数据，要么服务器真的返回了0条数据
     */
    private boolean loadRequestStatus() {
        return BBSSharedPreferencesUtils.getBoolean(BBSSharedPreferencesUtils.getPreferences(SDKManager.getInstance().getSdkContext().getContext()), CACHE_STATUS_KEY, false);
    }

    /**
     * 保存刷新状态
     */
    private void saveRequestStatus(boolean success) {
        BBSSharedPreferencesUtils.putBoolean(BBSSharedPreferencesUtils.getPreferences(SDKManager.getInstance().getSdkContext().getContext()), CACHE_STATUS_KEY, success);
    }

    /**
     * 返回当前天数，一天一次刷新
     */
    private long getCurrentDay() {
        return BBSUnitUtils.getCurrentDays();
    }

}

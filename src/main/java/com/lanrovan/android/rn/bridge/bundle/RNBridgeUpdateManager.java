/*
 * Runs update checks and downloads of split bundles. checkUpdate fetches the bundle list through a
 * schedule-config task, caches the response when it is non-empty, removes the bundles that need no
 * download, and passes the rest to the callback. download then fetches those bundles and the route
 * config together, and reports success only when both report true. A single instance is created
 * eagerly and shared.
 */
package com.lanrovan.android.rn.bridge.bundle;

import com.lanrovan.android.configsdk.ScheduleConfig;
import com.lanrovan.android.configsdk.ScheduleConfigSDK;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.SimpleSubscriber;
import com.lanrovan.android.rn.bridge.bundle.multi.ActiveBundleMetaManager;
import com.lanrovan.android.rn.bridge.bundle.multi.SplitBundleFetcher;
import com.lanrovan.android.rn.bridge.bundle.multi.SplitBundleManager;
import com.lanrovan.android.rn.bridge.bundle.multi.TrinityConfigCache;
import com.lanrovan.android.rn.bridge.vo.WaxBundle;
import com.lanrovan.lib.common.assist.Log;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Description:
 * 本地打包且是多bundle策略下热更新逻辑
 */
public class RNBridgeUpdateManager {

    private static final String TAG = "bundleUpgrade";
    /**
     * Assigned in the static block, so getInstance never returns null.
     */
    private static RNBridgeUpdateManager sRNBridgeUpdateManager;

    static {
        sRNBridgeUpdateManager = new RNBridgeUpdateManager();
    }

    private RNBridgeUpdateManager() {
    }

    public static RNBridgeUpdateManager getInstance() {
        return sRNBridgeUpdateManager;
    }

    public void checkUpdate(final UpdateCallback callback) {
        // Uses the most recent schedule config kept by ReactBridgeSDK; that value decides which
        // task is fetched.
        ScheduleConfig scheduleConfig = ReactBridgeSDK.getLastScheduleConfig();
        ScheduleConfigSDK.createTask(scheduleConfig)
                .fetch()
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String response) {
                        //先缓存最新的bundle信息，再把结果继续往下传
                        onTrinityCallback(response);
                        return response;
                    }
                })
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onNext(String response) {
                        // The response is parsed a second time here. filterNewBundle removes
                        // entries from this same list, so the callback receives only bundles that
                        // differ from the active metadata or from the offline bundle.
                        List<WaxBundle> bundleList = WaxBundle.forList(response);
                        ActiveBundleMetaManager.get().filterNewBundle(bundleList);
                        callback.onUpdate(bundleList);
                    }
                });
    }

    public void download(List<WaxBundle> waxBundles,
                         DownloadCallback callback) {
        DownloadOption downloadOption = new DownloadOption();
        // The default option retries once; callers that need another count use the overload that
        // takes an option.
        downloadOption.retryTimes = 1;
        download(waxBundles, downloadOption, callback);
    }

    public void download(List<WaxBundle> waxBundles,
                         DownloadOption downloadOption,
                         final DownloadCallback callback) {
        // The cast works only while the policy's bundle manager is a SplitBundleManager, as
        // MultiBundlePolicyImpl returns; any other type throws ClassCastException here.
        SplitBundleFetcher splitBundleFetcher = new SplitBundleFetcher((SplitBundleManager) ReactBridgeSDK.getReactBundlePolicy().getBundleManager());

        Observable<Boolean> fetchBundleTask = splitBundleFetcher.fetch(waxBundles, downloadOption, callback);

        Observable<Boolean> fetchNeutronRouterTask = NeutronRouteCache.fetchNeutronRouter();

        // zip waits for the first value from each source. For example, bundles true and router
        // true gives true, which calls onSuccess; bundles false gives false, which calls onFailed.
        // An error from either source goes straight to onError.
        Observable.zip(fetchBundleTask, fetchNeutronRouterTask, new Func2<Boolean, Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean bundleFetched, Boolean routerFetched) {
                return bundleFetched && routerFetched;
            }
        }).subscribe(new SimpleSubscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "RNBridgeUpdateManager.download异常", e);
                callback.onFailed(e);
            }

            @Override
            public void onNext(Boolean result) {
                if (result) {
                    Log.d(TAG, "RNBridgeUpdateManager.download成功");
                    callback.onSuccess();
                } else {
                    Log.d(TAG, "RNBridgeUpdateManager.download失败");
                    callback.onFailed(new Exception("download failed"));
                }
            }
        });
    }

    /**
     * 主要保存版本信息的数据到本地
     */
    public void onTrinityCallback(final String response) {
        // The full response is logged only when Log.debug is on.
        if (Log.debug) {
            Log.d(TAG, response);
        }
        // The list is parsed here only to decide whether the raw response should be cached.
        List<WaxBundle> latest = WaxBundle.forList(response);

        //只有当，trinity中获取到了bundleList才做缓存（容错处理，trinity中返回的有可能是"[]"）
        if (latest != null && !latest.isEmpty()) {
            TrinityConfigCache.save(response);
        }
    }

}

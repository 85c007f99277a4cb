/*
 * Registers native handlers with the PigeonManager singleton, each under a string key such as
 * "ssk-location" or "ssk-AES-encrypt". The handlers cover event logging, web views, location,
 * login and user info, RSA/AES encryption, app config and environment, local storage, notification
 * and settings screens, URL dispatch and closing pages. Each registration passes a payload class,
 * or null when no typed payload is needed, and a PigeonListening whose run receives the current
 * activity, the payload and a promise. Results go back only through promise.resolve, and several
 * handlers never resolve. None of the handlers exist until registerPigeonListeners has run.
 */
package com.lanrovan.android.socialsecurity.bridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.Nullable;

import com.android.wacai.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.google.gson.Gson;
import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.android.socialsecurity.bridge.data.AppData;
import com.lanrovan.android.socialsecurity.bridge.data.CacheData;
import com.lanrovan.android.socialsecurity.bridge.data.JavaScriptInject;
import com.lanrovan.android.socialsecurity.bridge.data.LocationData;
import com.lanrovan.android.socialsecurity.bridge.data.Market;
import com.lanrovan.android.socialsecurity.bridge.data.PointData;
import com.lanrovan.android.socialsecurity.bridge.data.SocialParamsForClosePage;
import com.lanrovan.android.socialsecurity.bridge.data.UrlData;
import com.lanrovan.android.socialsecurity.bridge.finance.FinanceActivity;
import com.lanrovan.android.socialsecurity.bridge.utils.BDLocationUtil;
import com.lanrovan.android.socialsecurity.bridge.utils.DeviceConfigStatusUtil;
import com.lanrovan.android.socialsecurity.bridge.utils.FeedbackUtil;
import com.lanrovan.android.socialsecurity.bridge.utils.StorageUtils;
import com.lanrovan.android.socialsecurity.bridge.utils.UrlDispatchEvent;
import com.lanrovan.android.socialsecurity.support.mode.Environment;
import com.lanrovan.android.socialsecurity.bridge.data.AESEncryptData;
import com.lanrovan.sdk.socialsecurity.data.EncryptData;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.AESUtil;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.ActivityUtils;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.NotificationStateUtil;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.RSAUtils;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.ArrayList;
import java.util.List;

/**
 * the helper of Pigeon register
 */
public class PigeonRegisterManager {
    /**
     * Fully qualified name of this class as a string literal; it must be edited by hand if the
     * class is moved or renamed.
     */
    public static final String CLASS_NAME = "com.lanrovan.android.socialsecurity.bridge.PigeonRegisterManager";

    /**
     * register the pigeon listeners
     */
    public static void registerPigeonListeners() {
        // 打点
        PigeonManager.getInstance().register("ssk-logEvent", PointData.class, new PigeonListening<PointData>() {
            // Like several listeners below, run only forwards its three arguments unchanged to
            // handle.
            @Override
            public void run(@Nullable Activity nowActivity, @Nullable PointData point, @Nullable PigeonPromise promise) {
                handle(nowActivity, point, promise);
            }

            public void handle(@Nullable Activity nowActivity, @Nullable PointData point, @Nullable PigeonPromise promise) {
                // Passes the payload's key and param straight to PointSDK, then logs the whole
                // PointData at error level under the tag "logEvent". The promise is never
                // resolved, so the caller gets no result back.
                PointSDK.onEvent(point.key, point.param);
                Log.e("logEvent", "pointData:" + point);
            }
        });

        // 打开web页面
        PigeonManager.getInstance().register("ssk-open-webview", UrlData.class, new PigeonListening<UrlData>() {
            @Override
            public void run(@Nullable Activity nowActivity, @Nullable UrlData urlData, @Nullable PigeonPromise promise) {
                handle(nowActivity, urlData, promise);
            }

            public void handle(@Nullable Activity nowActivity, @Nullable UrlData urlData, @Nullable PigeonPromise promise) {
                // Without an activity there is nothing to open the web view from, so the request
                // is dropped and the promise is left unresolved.
                if (nowActivity == null) {
                    return;
                }
                // Only urlData.url is used; the log line reuses the "logEvent" tag rather than a
                // tag of its own.
                WebViewSDK.openWebView(nowActivity, urlData.url);
                Log.e("logEvent", "webUrl:" + urlData);

            }
        });

        // 定位
        PigeonManager.getInstance().register("ssk-location", LocationData.class, new PigeonListening<LocationData>() {
            // The promise is settled from the location callback, not from handle itself, so the
            // caller's result follows whenever BDLocationUtil reports a location.
            @Override
            public void run(@Nullable Activity nowActivity, @Nullable LocationData oldLocation, @Nullable PigeonPromise promise) {
                handle(nowActivity, oldLocation, promise);
            }

            public void handle(Activity nowActivity, LocationData oldLocation, PigeonPromise promise) {
                // Hands BDLocationUtil the activity, the previous location from the payload and a
                // callback that resolves the promise with the new location.
                BDLocationUtil.requestLocation(nowActivity, oldLocation, newLocation -> resolveLocation(promise, newLocation));
            }

            private void resolveLocation(PigeonPromise promise, LocationData data) {
                // Resolves first and logs second, so the log line records exactly the value sent
                // back to the caller.
                promise.resolve(data);
                Log.e("location", "定位结束：" + data);
            }
        });

        // The payload class is null, so params is untyped and ignored; the current activity is
        // finished directly on whatever thread run is called on, unlike "pigeon_ssk_close_page",
        // which posts to the UI thread.
        PigeonManager.getInstance().register("ssk-close-page", null, new PigeonListening<Object>() {
            @Override
            public void run(@Nullable Activity nowActivity, @Nullable Object params, @Nullable PigeonPromise promise) {
                if (nowActivity == null) {
                    return;
                }
                nowActivity.finish();
            }
        });

        // 跳转登录页
        PigeonManager.getInstance().register("ssk-login", null, new PigeonListening<Object>() {
            @Override
            public void run(@Nullable Activity activity, @Nullable Object params,
                            @Nullable PigeonPromise promise) {
                // A null activity drops the login request and leaves the promise unresolved.
                if (activity == null) {
                    return;
                }
                // LoginRegisterManager gets the promise, so settling it is left to the login flow.
                LoginRegisterManager.login(activity, promise);

            }
        });

        // 已登录情况下获取用户信息
        PigeonManager.getInstance().register("ssk-getUserInfo", null, new PigeonListening<Object>() {
            @Override
            public void run(@Nullable Activity activity, @Nullable Object params,
                            @Nullable PigeonPromise promise) {
                // Activity and promise are passed straight through, without the null guard that
                // "ssk-login" uses.
                LoginRegisterManager.getUserInfo(activity, promise);
            }
        });

        // 登出并获取用户信息
        PigeonManager.getInstance().register("ssk-logout", null, new PigeonListening<Object>() {
            @Override
            public void run(@Nullable Activity activity, @Nullable Object params,
                            @Nullable PigeonPromise promise) {
                // Same pass-through as "ssk-getUserInfo", but the call both logs out and fetches
                // user info.
                LoginRegisterManager.logoutAndGetUserInfo(activity, promise);
            }
        });

        // RSA加密
        PigeonManager.getInstance().register("ssk-RSA-encrypt", EncryptData.class, new PigeonListening<EncryptData>() {
            @Override
            public void run(@Nullable Activity nowActivity, @Nullable EncryptData data, @Nullable PigeonPromise promise) {
                handle(nowActivity, data, promise);
            }

            public void handle(@Nullable Activity nowActivity, EncryptData oldData, PigeonPromise promise) {
                // Resolves with whatever RSAUtils.encryptByPublicKey returns for the payload;
                // there is no try/catch here, unlike the AES handler.
                promise.resolve(RSAUtils.encryptByPublicKey(oldData));
            }
        });

        // Aes加密
        PigeonManager.getInstance().register("ssk-AES-encrypt", AESEncryptData.class, new PigeonListening<AESEncryptData>() {
            @Override
            public void run(@Nullable Activity nowActivity, @Nullable AESEncryptData data, @Nullable PigeonPromise promise) {
                handle(nowActivity, data, promise);
            }

            public void handle(@Nullable Activity nowActivity, AESEncryptData oldData, PigeonPromise promise) {
                // Any exception from AESUtil is printed and answered with false, so the caller
                // always gets either the encrypted result or false.
                try {
                    promise.resolve(AESUtil.encryptAES(oldData));
                } catch (Exception e) {
                    e.printStackTrace();
                    promise.resolve(false);
                }
            }
        });

        // 获取app配置
        PigeonManager.getInstance().register("ssk-getAppConfig", null, new PigeonListening<Object>() {
            @Override
            public void run(@Nullable Activity nowActivity, @Nullable Object o, @Nullable PigeonPromise promise) {
                // Ignores activity and payload; the result depends only on AppData.getAppData().
                promise.resolve(AppData.getAppData());
            }
        });

        // 点赞
        PigeonManager.getInstance().register("ssk-praise", Market.class, new PigeonListening<Market>() {
            @Override
            public void run(@Nullable Activity nowActivity, @Nullable Market data, @Nullable PigeonPromise promise) {
                handle(nowActivity, data, promise);
            }

            public void handle(@Nullable Activity nowActivity, Market market, PigeonPromise promise) {
                if (nowActivity == null) {
                    return;
                }
                // The intent is an implicit ACTION_VIEW on market.url, so whichever app handles
                // that URI opens it. It resolves true once startActivity returns. It resolves
                // false on any exception, for example ActivityNotFoundException when no app can
                // handle the URI.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(market.url));
                    nowActivity.startActivity(intent);
                    promise.resolve(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    promise.resolve(false);
                }
            }
        });

        // 获取环境
        PigeonManager.getInstance().register("ssk-environment", null, new PigeonListening<Object>() {
            @Override
            public void run(@Nullable Activity nowActivity, @Nullable Object o, @Nullable PigeonPromise promise) {
                // Resolves with Environment.getEnvironment() with no activity or payload checks.
                promise.resolve(Environment.getEnvironment());
            }
        });
        // 显示在线反馈页面
        PigeonManager.getInstance().register("show-online-feedback", null, new PigeonListening<Object>() {
            @Override
            public void run(@Nullable Activity activity, @Nullable Object o, @Nullable PigeonPromise promise) {
                // A missing or finishing activity skips the feedback page silently; the promise is
                // never resolved on any path.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                FeedbackUtil.openFeedback(activity);
            }
        });
        // 显示贷款咨询页面
        PigeonManager.getInstance().register("show_loan_counseling", null, new PigeonListening<Object>() {
            @Override
            public void run(@Nullable Activity activity, @Nullable Object o, @Nullable PigeonPromise promise) {
                // Same guard as "show-online-feedback", but it opens the loan feedback page
                // instead.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                FeedbackUtil.openLoanFeedback(activity);
            }
        });
        //理财入口
        PigeonManager.getInstance().register("ssk-call-FinanceSDK", null, new PigeonListening<Object>() {
            @Override
            public void run(@Nullable Activity activity, @Nullable Object o, @Nullable PigeonPromise promise) {
                if (activity == null) {
                    return;
                }
                // An explicit intent to FinanceActivity; the payload is ignored and no result is
                // sent back.
                Intent intent = new Intent();
                intent.setClass(activity, FinanceActivity.class);
                activity.startActivity(intent);
            }
        });
        //保存js到本地
        PigeonManager.getInstance().register("ssk-save-javascript", JavaScriptInject.class, new PigeonListening<JavaScriptInject>() {
            @Override
            public void run(@Nullable Activity nowActivity, @Nullable JavaScriptInject data, @Nullable PigeonPromise promise) {
                handle(nowActivity, data, promise);
            }

            public void handle(@Nullable Activity nowActivity, JavaScriptInject oldData, PigeonPromise promise) {
                // A null payload is ignored; otherwise the whole object is serialized to JSON with
                // Gson and stored under its cityId as the key. Storage errors are only printed,
                // and the promise is never resolved.
                if (oldData == null) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    StorageUtils.saveString(oldData.cityId, gson.toJson(oldData));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        //保存cache到本地
        PigeonManager.getInstance().register("ssk_save_cache_data", CacheData.class, new PigeonListening<CacheData>() {
            @Override
            public void run(@Nullable Activity nowActivity, @Nullable CacheData data, @Nullable PigeonPromise promise) {
                handle(nowActivity, data, promise);
            }

            public void handle(@Nullable Activity nowActivity, CacheData data, PigeonPromise promise) {
                if (data == null) {
                    return;
                }
                try {
                    // Unlike "ssk-save-javascript", the value is stored as given under data.key,
                    // with no JSON step.
                    StorageUtils.saveString(data.key, data.value);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // 用于检查手机是否开启通知权限
        PigeonManager.getInstance().register("ssk-get-notification-state", null, new PigeonListening<Object>() {
            @Override
            public void run(@Nullable Activity activity, @Nullable Object o, @Nullable PigeonPromise promise) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Resolves with NotificationStateUtil's result for the live activity; nothing is
                // sent back when the activity is null or finishing.
                promise.resolve(NotificationStateUtil.getNotificationState(activity));
            }
        });
        // 打开设置页面
        PigeonManager.getInstance().register("ssk-open-notification-setting", null, new PigeonListening<Object>() {
            @Override
            public void run(@Nullable Activity activity, @Nullable Object o, @Nullable PigeonPromise promise) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                try {
                    // The package name comes from the SDKManager context rather than the activity.
                    // It forms a "package:<name>" URI that opens this app's system details screen.
                    // Any exception from startActivity is ignored.
                    String packageName = SDKManager.getInstance().getContext().getPackageName();
                    activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + packageName)));
                } catch (Exception e) {
                    // do nothing
                }

            }
        });
        //标签
        PigeonManager.getInstance().register("ssk_dispatch_home_event", UrlData.class, new PigeonListening<UrlData>() {
            @Override
            public void run(@Nullable Activity activity, @Nullable UrlData urlData, @Nullable PigeonPromise promise) {
                handle(activity, urlData, promise);
            }

            public void handle(@Nullable Activity activity, @Nullable UrlData urlData, @Nullable PigeonPromise promise) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // UrlDispatchEvent works out the target from the URL; an activity starts only when
                // processUrl returns true and an intent was produced.
                UrlDispatchEvent processor = new UrlDispatchEvent(activity, urlData.url);
                if (processor.processUrl() && processor.getIntent() != null) {
                    activity.startActivity(processor.getIntent());
                }
            }
        });

        //获取是否开启gps和推送
        PigeonManager.getInstance().register("ssk_query_gps_with_push_state", null, new PigeonListening<Object>() {
            @Override
            public void run(@Nullable Activity activity, @Nullable Object urlData, @Nullable PigeonPromise promise) {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Resolves with DeviceConfigStatusUtil's status for the activity, which by the key
                // covers GPS and push state.
                promise.resolve(DeviceConfigStatusUtil.getDeviceConfigStatus(activity));
            }
        });

        PigeonManager.getInstance().register("pigeon_ssk_close_page", SocialParamsForClosePage.class, new PigeonListening<SocialParamsForClosePage>() {
            @Override
            public void run(@Nullable Activity activity, @Nullable SocialParamsForClosePage urlData, @Nullable PigeonPromise promise) {
                handle(activity, urlData, promise);
            }

            public void handle(@Nullable final Activity activity, @Nullable SocialParamsForClosePage urlData, @Nullable PigeonPromise promise) {
                // Activeness is checked before posting and again inside the Runnable, because the
                // activity can finish between the post and the UI thread running it.
                if (ActivityUtils.isActive(activity)) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ActivityUtils.isActive(activity)) {
                                activity.finish();
                            }
                        }
                    });
                }
            }
        });

        PigeonManager.getInstance().register("ss-close-page", null, new PigeonListening<Object>() {
            @Override
            public void run(@Nullable Activity activity, @Nullable Object o, @Nullable PigeonPromise promise) {
                // Finishes every tracked activity that is still active, then empties the shared
                // list in SocialSecurityActivityListManager.
                List<Activity> activityList = SocialSecurityActivityListManager.getInstance().getActivityList();
                if (activityList == null || activityList.isEmpty()) {
                    return;
                }
                // The loop walks a copy, so changes to the shared list while activities finish
                // cannot cause a ConcurrentModificationException.
                List<Activity> tmpList = new ArrayList<>();
                tmpList.addAll(activityList);
                for (Activity activity1 : tmpList) {
                    if (ActivityUtils.isActive(activity1)) {
                        activity1.finish();
                    }
                }
                // Cleared unconditionally, so activities that were already inactive are dropped
                // from tracking as well.
                SocialSecurityActivityListManager.getInstance().clearActivities();
            }
        });


    }

}

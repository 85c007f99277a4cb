/*
 * Static hub for the bank-login SDK: init stores the application context and host helpers, then
 * registers URL processors that map link paths to screens, dialogs and icon resources. The
 * launcher drives it through runStartupTasks, handleUserLogon and handleUserLogout, which all lead
 * to clearCache. Two SharedPreferences files hold the app version, the deleteOldCache flag and
 * per-user data. init must run before any preferences or cache call, because those read
 * appContext. startParse hands a parse request to BankSdkStatusActivity and relays the outcome
 * through the shared BAAParseObserver.
 */
package com.lanrovan.sdk.ebanklogin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.util.AppDataUtils;
import com.lanrovan.lib.link.Processor;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.result.IntentResultData;
import com.lanrovan.lib.link.result.NilResultData;
import com.lanrovan.lib.link.result.ResourceResultData;
import com.lanrovan.lib.link.result.ResultData;
import com.lanrovan.lib.link.vo.TDAssetAccMgrData;
import com.lanrovan.lib.link.vo.TDBindNbkBankData;
import com.lanrovan.lib.link.vo.TDChooseBindData;
import com.lanrovan.lib.link.vo.TDChooseBindData1;
import com.lanrovan.sdk.bindcommon.BACSDK;
import com.lanrovan.sdk.bindcommon.protocol.BACMsgPackRemoteClient;
import com.lanrovan.sdk.bindcommon.utils.BACFileCacheUtil;
import com.lanrovan.sdk.bindcommon.utils.BACSimpleSubscriber;
import com.lanrovan.sdk.ebanklogin.app.activity.BAAAccountsMgrActivity;
import com.lanrovan.sdk.ebanklogin.app.activity.BankSdkStatusActivity;
import com.lanrovan.sdk.ebanklogin.app.activity.NbkLoginActivity;
import com.lanrovan.sdk.ebanklogin.app.activity.NbkLoginTrackActivity;
import com.lanrovan.sdk.ebanklogin.app.activity.SelectBindAccountActivity;
import com.lanrovan.sdk.ebanklogin.app.activity.SelectBindAccountActivityNew;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAAProblemDialog;
import com.lanrovan.sdk.ebanklogin.app.dialog.BAAStockAgreementDialog;
import com.lanrovan.sdk.ebanklogin.config.BAAMandatoryChooseConfig;
import com.lanrovan.sdk.ebanklogin.protocol.BAARemoteClient;
import com.lanrovan.sdk.ebanklogin.utils.BAAACache;
import com.lanrovan.sdk.ebanklogin.utils.BAAAllParseError;
import com.lanrovan.sdk.ebanklogin.utils.BAAJsonFileCacheUtil;
import com.lanrovan.sdk.ebanklogin.utils.BAAResUtil;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class BAASDK {

    private static boolean enabled;

    private static Context appContext;
    private static HostInfoExtractor hostInfoExtractor;
    private static HostInfoUpdater hostInfoUpdater;
    /**
     * Both preference files are held weakly and reopened from appContext whenever the reference is
     * empty or has been cleared.
     */
    private static WeakReference<SharedPreferences> userPreferencesRef;
    private static WeakReference<SharedPreferences> appPreferencesRef;
    private static final BAARemoteClient remoteClient = new BAARemoteClient();
    private static final BAABankRemoteClient bankRemoteClient = new BAABankRemoteClient();

    /**
     * The wrapper is non-null from class load, so getSetting never returns null even before
     * setSetting, and its defaults apply until a real setting is attached.
     */
    private static BAASettingWrap settingWrap = new BAASettingWrap();
    /**
     * Starts true, and is set true again whenever bind_nbkbank is processed or startParse runs.
     */
    private static boolean parseEnabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setSetting(ImpBAASetting setting) {
        settingWrap.setSetting(setting);
    }

    public static ImpBAASetting getSetting() {
        return settingWrap;
    }

    public static Context getContext() {
        return appContext;
    }

    public static HostInfoExtractor getHostInfoExtractor() {
        return hostInfoExtractor;
    }

    @Deprecated
    public static BACMsgPackRemoteClient getMsgPackRemoteClient() {
        return BACSDK.getMsgPackRemoteClient();
    }

    public static BAARemoteClient getRemoteClient() {
        return remoteClient;
    }

    public static BAABankRemoteClient getBankRemoteClient() {
        return bankRemoteClient;
    }

    public static BAAMandatoryChooseConfig getMandatoryChooseConfig() {
        return mandatoryChooseConfig;
    }

    /**
     * Synchronized so two threads cannot both find the reference empty and each wrap their own
     * instance. The "sdk.baa.user" file holds per-user data that clearCache wipes, and appContext
     * must already be set by init.
     */
    public static synchronized SharedPreferences getUserPreferences() {
        SharedPreferences prefs = null;
        if (userPreferencesRef != null) {
            prefs = userPreferencesRef.get();
        }
        if (prefs == null) {
            prefs = appContext.getSharedPreferences("sdk.baa.user", Context.MODE_PRIVATE);
            userPreferencesRef = new WeakReference<>(prefs);
        }
        return prefs;
    }

    /**
     * Uses the same lazy pattern as getUserPreferences, over "sdk.baa.app", which keeps AppVersion
     * and deleteOldCache. clearCache never clears this file wholesale, so those keys survive logon
     * and logout.
     */
    public static synchronized SharedPreferences getAppPreferences() {
        SharedPreferences prefs = null;
        if (appPreferencesRef != null) {
            prefs = appPreferencesRef.get();
        }
        if (prefs == null) {
            prefs = appContext.getSharedPreferences("sdk.baa.app", Context.MODE_PRIVATE);
            appPreferencesRef = new WeakReference<>(prefs);
        }
        return prefs;
    }

    /**
     * Must run before the preference and cache helpers because they read appContext. Processors
     * are registered here so link paths resolve as soon as the host starts.
     */
    static void init(Application app, HostInfoExtractor hostInfoExtractor, HostInfoUpdater hostInfoUpdater) {
        BAASDK.appContext = app;
        BAASDK.hostInfoExtractor = hostInfoExtractor;
        BAASDK.hostInfoUpdater = hostInfoUpdater;
        registerProcessors();
    }

    /**
     * Each processor is keyed by a path and a second key. Most check the payload type and return a
     * NilResultData when it is null or of another type; otherwise they wrap an Intent carrying the
     * payload under "_eKLinkData_".
     */
    static void registerProcessors() {
        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String path, Object data) {
                if (data == null || !(data instanceof TDAssetAccMgrData)) {
                    return new NilResultData();
                } else {
                    Intent intent = new Intent(context, BAAAccountsMgrActivity.class);
                    intent.putExtra("_eKLinkData_", ((TDAssetAccMgrData) data));
                    return new IntentResultData(intent);
                }
            }
        }, "assetAccountManage", "lanrovan");

        UrlDistributor.register(
                new Processor() {
                    @SuppressWarnings("ConstantConditions")
                    @Override
                    public ResultData process(Context context, String path, Object data) {
                        if (data == null || !(data instanceof TDChooseBindData)) {
                            return new NilResultData();
                        } else {
                            Intent intent = new Intent(context, SelectBindAccountActivity.class);
                            intent.putExtra("_eKLinkData_", (TDChooseBindData) data);
                            return new IntentResultData(intent);
                        }
                    }
                }
                , "choose_bind", "lanrovan"
        );

        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String path, Object data) {
                if (data == null || !(data instanceof TDBindNbkBankData)) {
                    return new NilResultData();
                } else {
                    // Parsing is re-enabled before the login screen opens, so a bind started from
                    // a link parses even if an earlier flow switched it off.
                    BAASDK.setParseEnabled(true);
                    Intent intent = new Intent(context, NbkLoginActivity.class);
                    intent.putExtra("_eKLinkData_", (TDBindNbkBankData) data);
                    return new IntentResultData(intent);
                }
            }
        }, "bind_nbkbank", "lanrovan");

        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String path, Object data) {
                // LoginTrack ignores its payload and always yields the track screen.
                Intent intent = new Intent(context, NbkLoginTrackActivity.class);
                return new IntentResultData(intent);
            }
        }, "LoginTrack", "lanrovan");
        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String path, Object data) {
                if (data == null || !(data instanceof String)) {
                    return new NilResultData();
                } else {
                    // Returns a resource id looked up from the broker name; bank_icon below does
                    // the same from a Long bank id.
                    return new ResourceResultData(BAAResUtil.getBrokerIconResId((String) data), 1);
                }
            }
        }, "broker_icon", "get");

        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String path, Object data) {
                if (data == null || !(data instanceof Long)) {
                    return new NilResultData();
                } else {
                    return new ResourceResultData(BAAResUtil.getBankIconResId((long) data), 1);
                }
            }
        }, "bank_icon", "get");

        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String path, Object data) {
                // The context is cast to Activity, so this path must be reached with an Activity
                // context, or the cast throws a ClassCastException.
                new BAAProblemDialog(context, (Activity) context, false).show();
                // Dialog processors show their UI directly and return an IntentResultData that
                // holds no Intent.
                return new IntentResultData(null);
            }
        }, "showProblemPage", "lanrovan");

        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String path, Object data) {
                BAAStockAgreementDialog agreementDialog;
                agreementDialog = new BAAStockAgreementDialog(context);
                agreementDialog.show();
                return new IntentResultData(null);
            }
        }, "showAgreement", "lanrovan");

        // 通用绑定
        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String path, Object data) {
                // This processor passes the type and request key as separate extras instead of the
                // whole payload. For any other payload it returns null, not a NilResultData.
                if (data != null && data instanceof TDChooseBindData1) {
                    Intent intent = new Intent();
                    intent.setClass(context, SelectBindAccountActivityNew.class);
                    TDChooseBindData1 d = (TDChooseBindData1) data;
                    intent.putExtra("type", d.type);
                    intent.putExtra("additional_request_key", d.additionalRequestKey);
                    return new IntentResultData(intent);
                }
                return null;
            }
        }, "choose_custom", "lanrovan");
    }

    /**
     * Order matters here. checkAppVersion clears synchronously on a version change and sets
     * deleteOldCache when that succeeds, so clearCacheIfNeeded only schedules an async clear when
     * no clear has fully succeeded yet.
     */
    static void runStartupTasks() {
        checkAppVersion();
        clearCacheIfNeeded();
    }

    /**
     * Logon and logout both run the same asynchronous clear.
     */
    static void handleUserLogon() {
        clearCacheAsync();
    }

    static void handleUserLogout() {
        clearCacheAsync();
    }

    /**
     * Clears the caches on an io thread; on failure it tries once more after two seconds.
     */
    static void clearCacheAsync() {
        Observable.create(
                new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        emitClearResult(subscriber);
                    }

                    public void emitClearResult(Subscriber<? super Boolean> sub) {
                        sub.onNext(clearCache());
                        sub.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.io()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                retryIfNeeded(result);
            }

            @Override
            public void onError(Throwable tr) {
                // Reached when clearCache throws rather than returning false.
                Observable.timer(2L, TimeUnit.SECONDS)
                        .subscribe(new BACSimpleSubscriber<Long>() {
                            @Override
                            public void onNext(Long aLong) {
                                onRetryTick(aLong);
                            }

                            public void onRetryTick(Long tickCount) {
                                super.onNext(tickCount);
                                clearCache();
                            }
                        });
            }

            public void retryIfNeeded(Boolean success) {
                // A false result means at least one of the two file caches was not cleared.
                if (!success) {
                    Observable.timer(2L, TimeUnit.SECONDS)
                            .subscribe(new BACSimpleSubscriber<Long>() {
                                @Override
                                public void onNext(Long aLong) {
                                    onRetryTick(aLong);
                                }

                                public void onRetryTick(Long tickCount) {
                                    super.onNext(tickCount);
                                    clearCache();
                                }
                            });
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * deleteOldCache defaults to false. After a fresh install, or after any clear that did not
     * empty both file caches, a background clear is therefore started.
     */
    private static void clearCacheIfNeeded() {
        String key = "deleteOldCache";
        SharedPreferences prefs = getAppPreferences();
        if (!prefs.getBoolean(key, false)) {
            clearCacheAsync();
        }
    }

    /**
     * Example: on first run the stored AppVersion is 0 and the current code is, say, 42. The
     * values differ, so the flag is reset first, letting clearCacheIfNeeded retry if this clear
     * fails. The finally block stores 42 even when clearCache throws, so the check does not repeat
     * on the next start.
     */
    private static void checkAppVersion() {
        int currentVersionCode = AppDataUtils.getVersionCode();
        String key = "AppVersion";
        SharedPreferences prefs = getAppPreferences();
        int storedVersionCode = prefs.getInt(key, 0);
        if (currentVersionCode != storedVersionCode) {
            prefs.edit().putBoolean("deleteOldCache", false).apply();
            try {
                clearCache();
            } catch (Throwable e) {
                // ignored, the new version is stored anyway
            } finally {
                prefs.edit().putInt(key, currentVersionCode).apply();
            }
        }
    }

    /**
     * Both file caches are cleared before the result is checked, so a failure in one does not skip
     * the other. User preferences are wiped and deleteOldCache is set only when both succeed,
     * while BAAACache is cleared every time. The return value drives the retry in clearCacheAsync.
     */
    private static boolean clearCache() {
        boolean clearFileCache = BACFileCacheUtil.clearCache();
        boolean clearJsonCache = BAAJsonFileCacheUtil.clearCache();
        if (clearFileCache && clearJsonCache) {
            getUserPreferences().edit().clear().apply();
            getAppPreferences().edit().putBoolean("deleteOldCache", true).apply();
        }
        BAAACache.get(getContext()).clear();
        return clearFileCache && clearJsonCache;
    }

    // Opens the parse screen for the given account and bank and reports the outcome to the callback
    public static void startParse(final Activity activity, String account, String bank,
                                  final INeutronCallBack callback) {
        // An empty account or bank returns without opening anything and without calling the
        // callback.
        if (StrUtils.isEmpty(account) || StrUtils.isEmpty(bank)) {
            return;
        }
        BAASDK.setParseEnabled(true);
        // The listener goes on the shared BAAParseObserver instance. A null callback is allowed;
        // each branch then does nothing.
        BAAParseObserver.getInstance().setListener(new BAAParseObserver.BAAParseListener() {
            @Override
            public void onParseSuccess() {
                if (callback != null) {
                    // Success without result text reports an empty string, so the callback cannot
                    // tell it apart from an empty JSON result.
                    callback.onDone("");
                }
            }

            @Override
            public void onParseResult(String json) {
                if (callback != null) {
                    callback.onDone(json);
                }
            }

            @Override
            public void onParseFailed() {
                if (callback != null) {
                    // A failure carries the PARSE_FAILED code with an empty message.
                    callback.onError(new NeutronError(BAAAllParseError.TYPE.PARSE_FAILED.getCode(), ""));
                }

            }
        });
        Intent intent = new Intent();
        intent.setClass(activity, BankSdkStatusActivity.class);
        intent.putExtra("key_account", account);
        intent.putExtra("key_bank", bank);
        intent.putExtra("IS_DIRECT_PARSE", true);
        // The screen is launched from the caller's activity, so activity must be non-null.
        activity.startActivity(intent);
    }

    public static boolean isParseEnabled() {
        return parseEnabled;
    }

    public static void setParseEnabled(boolean parseEnabled) {
        BAASDK.parseEnabled = parseEnabled;
    }

    public static BAAShowSuccessImp successCallback;
    private static BAAMandatoryChooseConfig mandatoryChooseConfig;

}

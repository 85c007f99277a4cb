/*
 * Binds React Native pigeon calls to native forum features. registerAll installs twelve handlers
 * with PigeonManager, each under its own string key and, where one is given, a parameter class.
 * Each handler later receives the calling activity, the decoded parameters and a promise for the
 * answer. All but the app environment handler move their work onto the Android main thread through
 * an RxAndroid worker, so dialogs, screen launches and finish calls run on the UI thread. Handlers
 * answer by resolving or rejecting the promise, or in some cases act without replying. The avatar
 * handler chains storage and camera permission requests before it replies.
 */
package com.lanrovan.android.bbs.lib.profession.pigeon;

import android.Manifest;
import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.android.wacai.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.jalvotra.point.page.ViewPage;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSActivityUtils;
import com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.BBSLibNeutronLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.avatar.BBSAvatarUtils;
import com.lanrovan.android.bbs.lib.profession.config.BBSLibConfig;
import com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSAppEnvParamsForRN;
import com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSParamsForAtUser;
import com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSParamsForClosePage;
import com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSParamsForLaunchNativePage;
import com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSParamsForRNHost;
import com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSRNParamsLaunchWebView;
import com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSRNParamsPointEvent;
import com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSRNParamsUserData;
import com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSRNResultDefault;
import com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSRNResultForAvatar;
import com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSRNResultForSex;
import com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSRNResultSDKMode;
import com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSRNResultUserData;
import com.lanrovan.android.bbs.lib.profession.pigeon.vo.BBSUserInfoForRN;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSToastGenerator;
import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * BBS Pigeon 注册类
 */
public class BBSLibPigeonRegisterUtils {

    /**
     * Invoked from BBSLibSdkLauncher.onStart. The handlers do not depend on one another, since
     * each registers under a distinct key, so their order here does not matter.
     */
    public static void registerAll() {
        registerAtUser();
        registerHostInfo();
        registerClosePage();
        registerUrlLaunch();
        registerSdkModeSelect();
        registerLogout();
        registerPointEvent();
        registerLaunchWebView();
        registerUserData();
        registerSelectSex();
        registerSelectPortrait();
        registerAppEnv();
    }

    /**
     * The parameters are ignored. The reply is whatever BBSRNResultUserData.take() builds at the
     * moment the main-thread task runs.
     */
    private static void registerUserData() {
        // 获取用户信息
        PigeonManager.getInstance().register("BBSUserData", BBSRNParamsUserData.class, (activity, params, promise) -> {
            // Because the work is scheduled on the main thread, the reply is sent asynchronously,
            // after the register callback has already returned.
            AndroidSchedulers.mainThread()
                    .createWorker()
                    .schedule(() -> {
                        promise.resolve(BBSRNResultUserData.take());
                    });
        });
    }

    private static void registerLaunchWebView() {
        // 打开 H5 容器
        PigeonManager.getInstance().register("BBSLaunchWebView", BBSRNParamsLaunchWebView.class, (activity, params, promise) -> {
            AndroidSchedulers.mainThread()
                    .createWorker()
                    .schedule(() -> {
                        BBSRNParamsLaunchWebView data = (BBSRNParamsLaunchWebView) params;
                        // A null payload or an empty url rejects the promise with a
                        // parameter-error message. Otherwise the page opens and an empty default
                        // result resolves.
                        if (data == null || TextUtils.isEmpty(data.url)) {
                            promise.reject("参数错误");
                        } else {
                            WebViewSDK.openWebView(activity, data.url);
                            promise.resolve(new BBSRNResultDefault());
                        }
                    });

        });
    }

    /**
     * This method is public, like the host info, close page and URL launch registrations, so it
     * can be called on its own outside registerAll.
     */
    public static void registerAtUser() {
        // 将@用户事件分发给已注册的监听者
        PigeonManager.getInstance()
                .register("BBSAtUser",
                        BBSParamsForAtUser.class,
                        (activity, params, promise) -> {
                            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                                BBSParamsForAtUser param = (BBSParamsForAtUser) params;

                                // Every listener in atUserListeners gets the same parameter
                                // object, in list order. The promise is neither resolved nor
                                // rejected here, and with no listeners the call has no effect.
                                for (BBSLibPigeonListenerUtils.AtUserListenerForPost listenerForPost : BBSLibPigeonListenerUtils.atUserListeners) {
                                    listenerForPost.onAtUser(param);
                                }
                            });
                        });
    }

    public static void registerHostInfo() {
        // 提供请求信息，用于RN请求HTTP协议
        PigeonManager.getInstance()
                .register("requestHttpProtocolInfo",
                        BBSParamsForRNHost.class,
                        (activity, params, promise) -> {
                            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                                // The reply object is built from the incoming parameters, cast to
                                // BBSParamsForRNHost.
                                promise.resolve(new BBSUserInfoForRN((BBSParamsForRNHost) params));
                            });
                        });
    }

    public static void registerClosePage() {
        // 通知原生关闭页面
        PigeonManager.getInstance()
                .register("BBSClosePage",
                        BBSParamsForClosePage.class,
                        (activity, params, promise) -> {
                            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                                // The activity is finished only when BBSActivityUtils.isAlive
                                // accepts it. This check matters because the task runs later on
                                // the main thread. No reply goes back through the promise.
                                if (BBSActivityUtils.isAlive(activity)) {
                                    activity.finish();
                                }
                            });
                        });
    }

    public static void registerUrlLaunch() {
        // RN界面打开原生界面
        PigeonListening pigeonListening = (PigeonListening<BBSParamsForLaunchNativePage>) (activity, params, promise) -> {
            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                BBSParamsForLaunchNativePage originParam = params;
                // A null payload is ignored, and the promise is not settled in either case.
                // Otherwise the url goes to BBSLibLaunchUtils.launch.
                if (originParam != null) {
                    BBSLibLaunchUtils.launch(activity, originParam.url);
                }
            });
        };

        PigeonManager.getInstance().register("BBSURLLaunch", BBSParamsForLaunchNativePage.class, pigeonListening);
    }

    private static void registerSdkModeSelect() {
        // SDK模式选择
        PigeonManager.getInstance().register("BBSSDKModeSelect", null, (activity, params, promise) -> {
            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                promise.resolve(new BBSRNResultSDKMode());
            });
        });
    }

    private static void registerLogout() {
        // 用户登出
        PigeonManager.getInstance().register("Logout", null, (activity, params, promise) -> {
            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                // Logout is called first and the promise resolves with null afterwards, so the
                // caller hears back only after logout has been started.
                BBSLibNeutronLaunchUtils.logout(activity);
                promise.resolve(null);
            });
        });
    }

    private static void registerPointEvent() {
        // 埋点事件
        PigeonManager.getInstance().register("BBSPointEvent", BBSRNParamsPointEvent.class, (activity, params, promise) -> {
            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                BBSRNParamsPointEvent event = (BBSRNParamsPointEvent) params;
                // event is the cast of params, so testing params for null also covers event before
                // any of its fields is read.
                if (params == null) {
                    promise.reject("参数错误");
                } else {
                    // Dispatch is on event.type using null-safe TextUtils.equals. An unknown or
                    // null type does nothing but still resolves the default result.
                    if (TextUtils.equals(event.type, "skylineEvent")) {
                        // skylineEvent goes through sendPointWithParams, which turns the string
                        // map into JSON for BBSPointUtils.
                        sendPointWithParams(event.name, event.params);
                    } else if (TextUtils.equals(event.type, "logEvent")) {
                        // logEvent uses the overload without a map when params is null.
                        if (event.params != null) {
                            PointSDK.logEvent(event.name, event.params);
                        } else {
                            PointSDK.logEvent(event.name);
                        }
                    } else if (TextUtils.equals(event.type, "pageViewBegin")) {
                        // For pageViewBegin and pageViewEnd, ViewPage receives only the name.
                        ViewPage.pageBegin(event.name);
                    } else if (TextUtils.equals(event.type, "pageViewEnd")) {
                        ViewPage.pageEnd(event.name);
                    }

                    promise.resolve(new BBSRNResultDefault());
                }
            });
        });
    }

    /**
     * Builds a JSONObject from the map and always sends it, empty when params is null. putOpt
     * skips an entry whose key or value is null, so {a=1, b=null} becomes {"a":"1"}. A
     * JSONException on one entry is printed, and the remaining entries still go in.
     */
    private static void sendPointWithParams(String code, Map<String, String> params) {
        JSONObject jsonObject = new JSONObject();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                try {
                    jsonObject.putOpt(param.getKey(), param.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        BBSPointUtils.sendPoint(code, jsonObject);

    }

    private static void registerSelectSex() {
        // 选择性别
        PigeonManager.getInstance()
                .register("BBSSelectSex",
                        null,
                        (activity, params, promise) -> {
                            AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                                // The dialog is built on the main thread with the calling activity
                                // as its context.
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle("选择性别");
                                // Cancelling the dialog closes it without calling the item
                                // listener, so no result is resolved in that case.
                                builder.setCancelable(true);

                                builder.setItems(
                                        R.array.bbs_choose_sex_menu,
                                        (dialog, which) -> {
                                            BBSRNResultForSex resultForSex = new BBSRNResultForSex();
                                            // Item positions map to sex codes: the first item
                                            // gives 1, the second gives 2, and any other position
                                            // gives 0. Example: tapping the second row resolves
                                            // sex = 2.
                                            switch (which) {
                                                case 0:
                                                    resultForSex.sex = 1;
                                                    break;
                                                case 1:
                                                    resultForSex.sex = 2;
                                                    break;
                                                default:
                                                    resultForSex.sex = 0;
                                            }

                                            // The promise resolves once per tap, with the code
                                            // chosen above.
                                            promise.resolve(resultForSex);

                                        });

                                builder.create().show();
                            });
                        });
    }

    private static void registerSelectPortrait() {
        // 选择头像
        PigeonManager.getInstance()
                .register("BBSSelectPortrait",
                        null,
                        (activity, params, promise) -> {
                            AndroidSchedulers.mainThread().createWorker().schedule(() -> {

                                // This is the shared failure path for both permission requests: it
                                // shows the localized permission-error toast and rejects with the
                                // same text. Its Throwable argument is ignored, so a denied
                                // request calls it with null.
                                Action1<Throwable> shouldUseSystemDialog = throwable -> {
                                    String errorMessage = activity.getString(R.string.bbs_permission_error);
                                    BBSToastGenerator.show(errorMessage);
                                    promise.reject(errorMessage);
                                };

                                AlertDialog.Builder builder;
                                builder = new AlertDialog.Builder(activity);

                                // The menu is shown only after the storage permission below is
                                // granted, and its items come from a string-array resource.
                                builder.setItems(
                                        R.array.bbs_take_photo_menu,
                                        (dialog, which) -> {
                                            switch (which) {
                                                case 0:
                                                    // Taking a photo needs the camera permission, which
                                                    // is asked only when this item is chosen. A grant
                                                    // leads to captureImage, whose portrait resolves the
                                                    // promise and whose error rejects it.
                                                    new RxPermissions(activity)
                                                            .request(Manifest.permission.CAMERA)
                                                            .subscribe(
                                                                    granted -> {
                                                                        if (granted) {
                                                                            // 拍照
                                                                            BBSAvatarUtils.captureImage(activity)
                                                                                    .subscribe(
                                                                                            portrait -> {
                                                                                                BBSRNResultForAvatar resultForAvatar = new BBSRNResultForAvatar();
                                                                                                resultForAvatar.portrait = portrait;

                                                                                                promise.resolve(resultForAvatar);
                                                                                            },
                                                                                            promise::reject
                                                                                    );
                                                                        } else {
                                                                            // A denied camera request takes the same failure
                                                                            // path, with the same permission-error toast and
                                                                            // rejection.
                                                                            shouldUseSystemDialog.call(null);
                                                                        }
                                                                    },
                                                                    shouldUseSystemDialog
                                                            );

                                                    break;
                                                case 1:
                                                    // Picking from the album asks for no further
                                                    // permission here. The chosen portrait resolves the
                                                    // promise, and an error rejects it.
                                                    BBSAvatarUtils.pickFromAlbum(activity)
                                                            .subscribe(
                                                                    portrait -> {
                                                                        BBSRNResultForAvatar resultForAvatar = new BBSRNResultForAvatar();
                                                                        resultForAvatar.portrait = portrait;

                                                                        promise.resolve(resultForAvatar);
                                                                    },
                                                                    promise::reject
                                                            );

                                                    break;
                                                // Any other position does nothing and leaves the
                                                // promise unsettled.
                                                default:
                                                    break;
                                            }
                                        });

                                // Storage permission gates the whole flow: the menu appears only
                                // if it is granted, and a denial or an error from the request goes
                                // to the shared failure path.
                                new RxPermissions(activity)
                                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .subscribe(
                                                granted -> {
                                                    if (granted) {
                                                        builder.create().show();
                                                    } else {
                                                        shouldUseSystemDialog.call(null);
                                                    }
                                                },
                                                shouldUseSystemDialog
                                        );
                            });
                        });
    }

    private static void registerAppEnv() {
        // Unlike the other handlers, this one replies on the calling thread, without scheduling
        // onto the main thread.
        PigeonManager.getInstance().register("BBSAppEnvPigeonKey", null, new PigeonListening<Object>() {
            @Override
            public void run(Activity activity, Object params, PigeonPromise promise) {
                BBSAppEnvParamsForRN bbsAppEnvParamsForRN = new BBSAppEnvParamsForRN();
                // specialPlatform is read live from SDKManager through isSpecialPlatform, not from
                // the value BBSLibConfig caches at class load.
                bbsAppEnvParamsForRN.specialPlatform = BBSLibConfig.isSpecialPlatform();
                promise.resolve(bbsAppEnvParamsForRN);
            }
        });
    }
}

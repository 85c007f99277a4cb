/*
 * Registers the built-in JavaScript bridge actions in the shared JsCallerHandlerManager registry,
 * so register() must run before the page calls any of them. Each handler receives the web view
 * context, the JSON parameters and a response callback. Navigation actions read a URL from the
 * "data" field and reply through createCallback, which turns a navigation result or error into a
 * bridge reply. Other actions answer at once, defer work to the host's back-press or resume hooks,
 * or send no reply at all.
 */
package com.android.wacai.webview.jsbridge.handler;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.android.wacai.webview.WebViewHostLifeCycle;
import com.android.wacai.webview.app.WacWebViewFragment;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.helper.SimpleSubscriber;
import com.android.wacai.webview.helper.WebViewHelper;
import com.android.wacai.webview.jsbridge.NetworkJsCallHandler;
import com.android.wacai.webview.utils.WvNetUtil;
import com.lanrovan.android.auth.AuthManager;
import com.lanrovan.android.neutron.internal.NeutronResult;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.skyline.Config;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.imagepicker.ImagePicker;
import com.lanrovan.lib.imagepicker.ImagePickerConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class InternalJsCallHandlerRegister {
    public static void register() {

        // The callback is not passed on, so this action never answers the page; the helper only
        // logs in and refreshes.
        JsCallerHandlerManager.register("login", (context, param, callback) -> WebViewHelper.doLoginAndRefresh(context));

        JsCallerHandlerManager.register("loginThenOpen", (context, param, callback) -> {
            String url = param.optString("data");
            WebViewHelper.doLoginAndGo(context, url, createCallback(callback));
        });
        JsCallerHandlerManager.register("loginThenPopup", (context, param, callback) -> {
            String url = param.optString("data");
            WebViewHelper.doLoginAndPopup(context, url, createCallback(callback));
        });
        // Replies with the text "true" or "false", not a JSON boolean.
        JsCallerHandlerManager.register("isLogin", (context, param, callback) -> {
            boolean isLogined = SDKManager.getInstance().getHostInfo().isLogin();
            callback.callback(Boolean.toString(isLogined));
        });

        // Destroys the host without replying to the page.
        JsCallerHandlerManager.register("close", (context, param, callback) -> context.getHost().destroy());

        JsCallerHandlerManager.register("open", (context, param, callback) -> {
            String url = param.optString("data");
            WebViewHelper.openUrl(context, url, createCallback(callback));
        });

        JsCallerHandlerManager.register("popup", (context, param, callback) -> {
            String url = param.optString("data");
            WebViewHelper.popupUrl(context, url, createCallback(callback));
        });
        // Unlike open and popup, the raw bridge callback goes straight to WebViewHelper.start
        // instead of being wrapped by createCallback.
        JsCallerHandlerManager.register("nt", (context, param, callback) -> {
            String url = param.optString("data");
            WebViewHelper.start(context, url, callback);
        });


        JsCallerHandlerManager.register("getClientInfo", (context, param, callback) -> {
            JSONObject clientInfo = new JSONObject();
            try {
                boolean isOnline = WvNetUtil.isNetworkAvailable();
                clientInfo.put("online", isOnline);
                // Offline gives "none"; online with Wi-Fi gives "wifi"; any other online state
                // gives "mobile".
                clientInfo.put("netStat", isOnline ? (WvNetUtil.isWifiAvailable() ? "wifi" : "mobile") : "none");
                clientInfo.put("mc", SDKManager.getInstance().getMc());
                clientInfo.put("platform", SDKManager.getInstance().getPlatform());
                // For example, SDK level 28 yields "android28".
                clientInfo.put("os", "android" + Build.VERSION.SDK_INT);
                clientInfo.put("appVersion", SDKManager.getInstance().getAppVersion());
                clientInfo.put("sdkVersion", "1.0.3");
                clientInfo.put("planckVersion", 3);

                // The reply is sent only when building the object succeeds; if put throws, the
                // catch below swallows it and the page gets no answer.
                callback.callback(clientInfo.toString());
            } catch (Exception e) {
                //ignore
            }
        });
        JsCallerHandlerManager.register("popupForResult", (context, param, callback) -> {
            String url = param.optString("data");
            WebViewHelper.openForResult(context, url, createCallback(callback));
        });

        // The whole parameter object, serialized as JSON text, becomes the result, and an empty
        // string confirms the call.
        JsCallerHandlerManager.register("setResult", (context, param, callback) -> {
            NeutronResult.setResult(context.getHost().getAndroidContext(), param.toString());
            callback.callback("");
        });

        JsCallerHandlerManager.register("setError", (context, param, callback) -> {
            // With org.json, a missing code reads as 0 and a missing message as an empty string,
            // so setError still goes through.
            int code = param.optInt("code");
            String message = param.optString("message");

            NeutronResult.setError(context.getHost().getAndroidContext(), code, message);
            callback.callback("");
        });
        // share and shareTo use two separate instances of the same handler class.
        JsCallerHandlerManager.register("setNavBar", new NavBarJsCallHandler());
        JsCallerHandlerManager.register("share", new ShareJsCallHandler());
        JsCallerHandlerManager.register("shareTo", new ShareJsCallHandler());
        JsCallerHandlerManager.register("openWechatMiniProgram", new OpenMiniJsCallHandler());
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call;
        // the page gets no reply even on success.
        JsCallerHandlerManager.register("tel", (context, param, callback) -> {
            String phoneNumber = param.optString("data");

            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                context.getHost().getAndroidContext().startActivity(intent);
            } catch (Exception e) {
                //ignore
            }

        });

        JsCallerHandlerManager.register("browseImage", (context, param, callback) -> {
            JSONArray urlList = param.optJSONArray("urlList");
            // With no urlList array the page gets an empty reply and no viewer opens.
            if (urlList == null) {
                callback.callback("");
                return;
            }

            // current defaults to 0; for urlList ["a","b"] with current 1, the viewer opens on
            // "b".
            int currentIndex = param.optInt("current", 0);
            ArrayList<String> pics = new ArrayList<>();
            for (int i = 0; i < urlList.length(); i++) {
                pics.add(urlList.optString(i));
            }
            // If the host is already destroyed, nothing opens and no reply is sent.
            if (!context.getHost().isDestroyed()) {
                // The picker config is global, so it is saved here before being replaced with a
                // browse-only setup for this viewer.
                ImagePickerConfig originalConfig = ImagePicker.getConfig();
                ImagePicker.setConfig(ImagePickerConfig.builder()
                        .showCamera(false)
                        .crop(false)
                        .multiSelect(false)
                        .preview(true)
                        .browseOnly(true)
                        .build());
                ImagePicker.browseImages(context.getWebView().getContext(), pics, currentIndex);
                // restore the previous picker config once the host resumes
                context.getWebView().pendingTaskManager().postTask(WebViewHostLifeCycle.RESUME, () -> ImagePicker.setConfig(originalConfig));
            }
        });

        JsCallerHandlerManager.register("ping", (context, param, callback) -> {
            String pingUrl = param.optString("data");
            // Replies with the result of WebViewHelper.ping converted to text.
            callback.callback(String.valueOf(WebViewHelper.ping(pingUrl)));
        });

        // From now on a back press destroys the host instead of doing its usual back action; this
        // call sends no reply.
        JsCallerHandlerManager.register("transformBack2Close", (context, param, callback) -> {
            context.getHost().customBackAction(() -> context.getHost().destroy());
        });

        JsCallerHandlerManager.register("log", (context, param, callback) -> {
            // Parameters are written to logcat only in debug builds; no reply is sent.
            if (SDKManager.getInstance().getHostInfo().isDebug()) {
                Log.d("JsBridgeDebug", param.toString());
            }
        });
        JsCallerHandlerManager.register("logout", (context, param, callback) -> {
            // The reply comes after logout completes and reports the inverse of the login state,
            // so a logged-out user yields "true".
            WebViewHelper.doLogout(context).subscribe(loggedOut -> {
                boolean isLogined = SDKManager.getInstance().getHostInfo().isLogin();
                callback.callback(String.valueOf(!isLogined));
            });
        });
        JsCallerHandlerManager.register("getSkylineConfig", (context, param, callback) -> {
            JSONObject skylineInfo = new JSONObject();
            try {
                // The debug state is sent as 1 or 0, not as a boolean.
                skylineInfo.put("isDebugMode", SDKManager.getInstance().getHostInfo().isDebug() ? 1 : 0);
                Config config = Skyline.getConfig();
                // serverURL and appName are left out entirely when the config or the value is
                // null.
                if (config != null && config.getServerUrl() != null) {
                    skylineInfo.put("serverURL", config.getServerUrl());
                }
                if (config != null && config.getAppName() != null) {
                    skylineInfo.put("appName", config.getAppName());
                }
                String deviceID = SDKManager.getInstance().getDeviceId();
                skylineInfo.put("deviceId", deviceID == null ? "" : deviceID);
                long uid = SDKManager.getInstance().getHostInfo().getUid();
                // A uid of 0 or below is sent as -1, so a signed-out uid of 0 becomes -1.
                skylineInfo.put("uid", uid <= 0 ? -1 : uid);
                callback.callback(skylineInfo.toString());
            } catch (Exception e) {
                //ignore
            }
        });

        JsCallerHandlerManager.register("interceptBackPress", (context, param, callback) -> {
            // The flag in the data store records the interception, and clearBackPress resets it.
            context.getDataStore().putBoolean("InterceptBackPress", true);
            // The back function returns true without waiting for the check below, so the native
            // back action is replaced even when the page cannot receive onBackPress.
            context.getHost().customBackFunction(() -> {
                context
                        .getJsInjector()
                        .checkInjectSuccess(context)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean injectSuccess) {
                                // onBackPress is forwarded only after the injector confirms that
                                // the bridge script is present in the page.
                                if (injectSuccess) {
                                    context.getWebView().getJsBridge().callHandler("onBackPress", "");
                                }
                            }
                        });

                return true;
            });
        });

        // Undoes interceptBackPress by clearing the flag and restoring the host's default back
        // behaviour.
        JsCallerHandlerManager.register("clearBackPress", (context, param, callback) -> {
            context.getDataStore().putBoolean("InterceptBackPress", false);
            context.getHost().resetBackFunction();
        });


        JsCallerHandlerManager.register("request", new NetworkJsCallHandler());

        JsCallerHandlerManager.register("isAuth", (context, param, callback) -> {
            try {
                boolean isAuthorized;
                // A fragment host is checked as a fragment; any other host is checked through its
                // Android context.
                if (context.getHost() instanceof WacWebViewFragment) {
                    android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment) context.getHost();
                    isAuthorized = AuthManager.getInstance().isFragmentAuthorized(fragment);
                } else {
                    isAuthorized = AuthManager.getInstance().isActivityAuthorized(context.getHost().getAndroidContext());
                }
                callback.callback(String.valueOf(isAuthorized));
            } catch (Exception e) {
                // Any failure during the check is reported to the page as an error carrying the
                // exception message.
                callback.error(e.getMessage());
            }
        });
    }

    /**
     * Adapts a navigation result to the bridge: onDone passes the result text through unchanged,
     * and onError forwards the error's code and message.
     */
    private static INeutronCallBack createCallback(JsResponseCallback jsResponseCallback) {
        return new INeutronCallBack() {
            @Override
            public void onDone(String resultData) {
                jsResponseCallback.callback(resultData);
            }

            @Override
            public void onError(NeutronError neutronError) {
                jsResponseCallback.error(neutronError.getCode(), neutronError.getMessage());
            }
        };
    }

}

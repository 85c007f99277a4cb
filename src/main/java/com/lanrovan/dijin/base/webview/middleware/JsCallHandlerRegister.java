/*
 * Registers the named handlers that web pages call through the JS bridge, and each handler maps a
 * call name to a native action. Some handlers turn the request into React Native events
 * (refreshPage, popView, autoQuery). Others act on the hosting web view or its host: they close
 * it, reload it with given HTML, or open an external browser. djShowButler opens the customer
 * center and sends a tracking record. register must run before a page makes these calls.
 * registerShebaoLocation is a separate method that adds only the location handler.
 */
package com.lanrovan.dijin.base.webview.middleware;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.bridge.JsCallHandler;
import com.android.wacai.webview.bridge.JsResponseCallback;
import com.android.wacai.webview.jsbridge.handler.JsCallerHandlerManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.lanrovan.android.skyline.Skyline;
import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.customer.Customer;
import com.lanrovan.dijin.base.rn.RNEvent;
import com.lanrovan.dijin.base.util.DeviceUtil;
import com.lanrovan.dijin.base.webview.WebData;
import com.lanrovan.lib.common.utils.AppUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class JsCallHandlerRegister {

    public static void register() {
        // Answers with the JSON string held by the WebData singleton. When that string is null or
        // empty the callback is never invoked, so the page receives no reply.
        JsCallerHandlerManager.register("djLoadParams", new JsCallHandler() {

            @Override
            public void handle(WacWebViewContext context, JSONObject param, JsResponseCallback jsResponseCallback) {
                String json = WebData.getInstance().getJson();
                if (!TextUtils.isEmpty(json)) {
                    jsResponseCallback.callback(json);
                }
            }
        });

        JsCallerHandlerManager.register("djRefreshPage", new JsCallHandler() {
            @Override
            public void handle(WacWebViewContext context,
                               JSONObject jsonObject,
                               JsResponseCallback jsResponseCallback) {
                // The event carries an empty map, so the React Native side learns only that a
                // refresh was asked for. The page itself gets no answer.
                WritableMap params = Arguments.createMap();

                RNEvent event = new RNEvent("refreshPage", params);
                event.emitEvent();
            }
        });

        JsCallerHandlerManager.register("djPopView", new JsCallHandler() {
            @Override
            public void handle(WacWebViewContext wacWebViewContext, JSONObject jsonObject, JsResponseCallback jsResponseCallback) {
                WritableMap params = Arguments.createMap();

                RNEvent event = new RNEvent("popView", params);
                event.emitEvent();
            }
        });

        JsCallerHandlerManager.register("djCloseView", new JsCallHandler() {

            @Override
            public void handle(WacWebViewContext context, JSONObject jsonObject, JsResponseCallback jsResponseCallback) {
                // Destroys the web view's host directly and ignores the request payload.
                context.getHost().destroy();
            }
        });

        JsCallerHandlerManager.register("djReloadPage", new JsCallHandler() {
            @Override
            public void handle(WacWebViewContext context, JSONObject jsonObject, JsResponseCallback jsResponseCallback) {
                try {
                    // getString throws JSONException when info is absent, which skips the reload
                    // entirely. info is expected to hold URL-encoded HTML.
                    String info = jsonObject.getString("info");
                    String s = "";
                    try {
                        // If decoding fails, s stays empty and an empty page is loaded. For
                        // example, info "%3Cb%3Ehi%3C%2Fb%3E" decodes to "<b>hi</b>".
                        s = URLDecoder.decode(info, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // With a null base URL and a null history URL, the decoded markup is loaded in
                    // place of the current page content.
                    context.getWebView().loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        JsCallerHandlerManager.register("djOpenBrowser", new JsCallHandler() {
            @Override
            public void handle(WacWebViewContext context, JSONObject jsonObject, JsResponseCallback jsResponseCallback) {
                // Without a url key nothing happens. Otherwise an ACTION_VIEW intent lets the
                // system choose an app, and if no app can handle it the error is only logged.
                if (jsonObject.has("url")) {
                    String url = "";
                    try {
                        url = jsonObject.getString("url");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    try {
                        context.getHost().getAndroidContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        JsCallerHandlerManager.register("djShowButler", new JsCallHandler() {
            @Override
            public void handle(WacWebViewContext context, JSONObject jsonObject, JsResponseCallback jsResponseCallback) {
                // The application is fetched first because the tracking fields below are read from
                // it.
                Application application = BaseSDKManager.getInstance().getApplication();
                Customer.openCustomerCenter(context.getHost().getAndroidContext());
                // Any JSONException is swallowed, so the track call still goes out with whichever
                // fields were put before the failure.
                JSONObject jo = new JSONObject();
                try {
                    jo.put("platform", DeviceUtil.getConfigValue("PLATFORM"));
                    jo.put("version", DeviceUtil.getVersionName(application));
                    // Concatenating with an empty string stores the mark code as text, whatever
                    // its type.
                    jo.put("markCode", DeviceUtil.getMarkCode(application) + "");
                    jo.put("deviceId", AppUtil.getDeviceId(application));
                } catch (JSONException e) {

                }
                Skyline.track("djShowButler", jo);
            }
        });

        // Login and fund query use standalone handler classes instead of inline ones.
        JsCallerHandlerManager.register("djLogin", new RNDJLoginJsBridge());

        JsCallerHandlerManager.register("djQueryFund", new RNDJQueryFundJsBridge());

        JsCallerHandlerManager.register("DJAutoQuery", new JsCallHandler() {
            @Override
            public void handle(WacWebViewContext context, JSONObject param, JsResponseCallback jsResponseCallback) {

                String autoQueryParam;
                // A missing or unreadable data value becomes an empty string, so the event always
                // carries autoQueryParams.
                if (param.has("data")) {
                    try {
                        autoQueryParam = param.getString("data");
                    } catch (JSONException e) {
                        autoQueryParam = "";
                        e.printStackTrace();
                    }
                } else {
                    autoQueryParam = "";
                }

                WritableMap params = Arguments.createMap();
                params.putString("autoQueryParams", autoQueryParam);
                RNEvent mEvent = new RNEvent("autoQuery", params);
                mEvent.emitEvent();

                // The host is destroyed only after the event is emitted, so listeners receive the
                // parameters even though the page closes.
                context.getHost().destroy();
            }
        });

    }

    public static void registerShebaoLocation() {
        // This is called separately from register, and ss_get_location is available to pages only
        // after it runs.
        JsCallerHandlerManager.register("ss_get_location", new LocationJSHandler());
    }

}

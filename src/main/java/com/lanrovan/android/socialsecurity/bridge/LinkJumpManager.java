/*
 * Registers URL processors with UrlDistributor, each paired with the strings that select it, such
 * as null with "http" and "https", or "share" with "lanrovan". Web links open in an in-app WebView
 * or the external browser; lanrovan links trigger sharing, a financial URL dispatcher, or Neutron
 * social security pages; a credit-card success link records a tracking event; and nt links go
 * straight to the Neutron router. Every processor returns NilResultData, and each one acts only
 * when its context is an Activity.
 */
package com.lanrovan.android.socialsecurity.bridge;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.android.wacai.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.google.gson.Gson;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.android.socialsecurity.bridge.data.AccountDetail;
import com.lanrovan.android.socialsecurity.bridge.data.AccountList;
import com.lanrovan.android.socialsecurity.bridge.data.ShareData;
import com.lanrovan.android.socialsecurity.bridge.data.UserRawConfig;
import com.lanrovan.android.socialsecurity.bridge.mode.SimpleNeutronCallBack;
import com.lanrovan.android.socialsecurity.bridge.utils.StorageUtils;
import com.lanrovan.android.socialsecurity.bridge.utils.ToastUtil;
import com.lanrovan.android.socialsecurity.bridge.utils.UrlDispatchEvent;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.ActivityUtils;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.StrUtils;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.link.Processor;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.result.NilResultData;
import com.lanrovan.lib.link.result.ResultData;

public class LinkJumpManager {
    public static void registerProcessors(){
        // http, https
        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(final Context context, final String url, final Object o) {
                if (context != null && context instanceof Activity) {
                    Activity activity = (Activity) context;
                    Uri uri = Uri.parse(url);
                    if ("1".equals(uri.getQueryParameter("socialSecurityOpenBrowser"))) {
                        ActivityUtils.openBrowser(activity, url);
                    } else {
                        WebViewSDK.openWebView(activity, url);
                    }
                }
                return new NilResultData();
            }
        }, null, "http", "https");
        // share links
        UrlDistributor.register(new Processor(){
            @Override
            public ResultData process(final Context context, final String url, final Object process) {
                if (context != null && context instanceof Activity) {
                    ShareData shareData = ShareRegisterManager.parseShareData(url);
                    // parseShareData yielding null ends the processor silently, with no share
                    // dialog.
                    if (shareData != null) {
                        ShareRegisterManager.share((Activity) context, shareData);
                    }
                }
                return new NilResultData();
            }
        }, "share", "lanrovan");

        // financial links
        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(final Context context, final String url, final Object process) {
                if (context != null && context instanceof Activity) {
                    UrlDispatchEvent urlDispatchEvent = new UrlDispatchEvent((Activity) context, url);
                    // The intent is started only when processUrl reports success and an intent was
                    // actually produced; otherwise the link is silently dropped.
                    if(urlDispatchEvent.processUrl()&&urlDispatchEvent.getIntent()!=null) {
                        context.startActivity(urlDispatchEvent.getIntent());
                    }
                }
                return new NilResultData();
            }
        }, "financial", "lanrovan");

        // credit card application success, carries eventId
        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(final Context context, final String url, final Object process) {
                Uri uri = Uri.parse(url);
                if (uri == null) {
                    return new NilResultData();
                }
                if(context instanceof Activity) {
                    Activity activity = (Activity)context;
                    // The eventId is stored before the asynchronous user lookup and read back
                    // inside its callback, so a later link that overwrites the key first changes
                    // the reported id. A link without the parameter stores null.
                    StorageUtils.saveString("eventId", uri.getQueryParameter("eventId"));
                    LoginRegisterManager.getUserInfoWithCallback(activity, new LoginRegisterManager.OnGetUserInfoListener() {
                        @Override
                        public void onUserInfo(UserRawConfig userInfo) {
                            // On lookup failure the listener receives an empty UserRawConfig
                            // rather than null, so this check still passes and the event is sent
                            // with whatever userId that object holds.
                            if(userInfo!=null) {
                                String eventId = StorageUtils.getString("eventId");
                                PointSDK.onEvent(eventId, userInfo.userId);
                                // The toast showing the event id appears only when the SDK config
                                // is in debug mode.
                                if (SDKManager.getInstance().getConfig().isDebug()) {
                                    ToastUtil.showEvent(eventId);
                                }
                            }
                        }
                    });

                }
                return new NilResultData();
            }
        }, "applycreditcardsuccess", "wacaicreditcardmanager");

        // social security detail, needs accountId
        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(final Context context, final String url, final Object process) {
                if (context != null && context instanceof Activity) {
                    Activity activity = (Activity) context;
                    Uri uri = Uri.parse(url);
                    String accountId = uri.getQueryParameter("accountId");
                    // A missing or empty accountId stops here, and so does an id absent from the
                    // cached account list.
                    if(!StrUtils.isEmpty(accountId)) {
                        if (isAccountOwned(accountId)) {
                            NeutronProviders.of(activity).route("nt://social-security-detail/insurance-detail?" + uri.getEncodedQuery(), activity, new SimpleNeutronCallBack());
                        }
                    }
                }
                return new NilResultData();
            }
        }, "jumpToSSDetail", "lanrovan");

        // social security login
        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(final Context context, final String url, final Object process) {
                if (context != null && context instanceof Activity) {
                    Activity activity = (Activity) context;
                    Uri uri = Uri.parse(url);
                    // Unlike the detail link, this one makes no account check and forwards the
                    // whole encoded query to the login page.
                    NeutronProviders.of(activity).route("nt://social-security-home-index/account_login?" + uri.getEncodedQuery(), activity, new SimpleNeutronCallBack());
                }
                return new NilResultData();
            }
        }, "jumpToSSLogin", "lanrovan");

        // nt://url
        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(final Context context, final String url, final Object process) {
                if (context != null && context instanceof Activity) {
                    Activity activity = (Activity) context;
                    // The nt URL itself is the Neutron route, passed through without any change.
                    NeutronProviders.of(activity).route(url, activity, new SimpleNeutronCallBack());
                }
                return new NilResultData();
            }
        }, null, "nt");
    }

    /*判断用户是否绑定了此帐号*/
    private static boolean isAccountOwned(String accountId) {
        // The bound accounts are read from a cached JSON string stored under "ssk_accounts_list".
        String json = StorageUtils.getString("ssk_accounts_list");
        // A parse error, a null or empty stored string, or an empty list all give false; null
        // entries are skipped, and ids must match exactly.
        try {
            AccountList list = new Gson().fromJson(json, AccountList.class);
            if (list != null && list.accounts != null && list.accounts.size() > 0) {
                for (AccountDetail who : list.accounts) {
                    if (who != null && accountId.equals(who.accountId)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {

        }
        return false;
    }
}

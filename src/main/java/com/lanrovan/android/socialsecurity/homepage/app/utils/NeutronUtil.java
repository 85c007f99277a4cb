package com.lanrovan.android.socialsecurity.homepage.app.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.android.socialsecurity.homepage.QualeDexSDKManager;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Account;
import com.lanrovan.android.socialsecurity.homepage.data.entity.Topic;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the pages the home page links to through the route table. A link that asks for a
 * logged-in user opens the login page first and goes on once the user has logged in.
 */
public class NeutronUtil {

    private static final String DISPATCH_HOME_EVENT = "nt://social-security-bridge/dispatch_home_event?url=";

    public static boolean isNeutronUrl(String url) {
        return url != null && url.startsWith("nt://");
    }

    public static void openUrl(Activity activity, String url) {
        NeutronProviders.of(activity).route(url, activity, null);
    }

    /**
     * A route URL is opened as it is, any other URL through the bridge's URL dispatcher.
     */
    public static void openUrl(Context context, String url, boolean needLogin) {
        dispatchUri(context, isNeutronUrl(url) ? url : DISPATCH_HOME_EVENT + Uri.encode(url), needLogin);
    }

    /**
     * Hands the URL (a route or a web page) to the bridge's URL dispatcher.
     */
    public static void dispatchHomeEvent(Context context, String url, boolean needLogin) {
        dispatchUri(context, DISPATCH_HOME_EVENT + Uri.encode(url), needLogin);
    }

    public static void dispatchUri(Context context, final String uri, boolean needLogin) {
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;
        if (!needLogin || QualeDexSDKManager.getInstance().getHostInfoExtractor().isLogin()) {
            openUrl(activity, uri);
            return;
        }
        openLogin(activity, new INeutronCallBack() {
            @Override
            public void onDone(String result) {
                openUrl(activity, uri);
            }

            @Override
            public void onError(NeutronError error) {
            }
        });
    }

    public static void openLogin(Activity activity, INeutronCallBack callBack) {
        NeutronProviders.of(activity).route("nt://sdk-user/login", activity, callBack);
    }

    /**
     * A social security article opens its page in the app's web view.
     */
    public static void openTopic(Activity activity, Topic topic) {
        openUrl(activity, topic.h5Url, false);
    }

    /**
     * A social security card opens its insurance detail, a housing fund card its own page.
     */
    public static void openAccount(Activity activity, Account account) {
        if (account.isShebaoType()) {
            openInsuranceDetail(activity, account);
        } else {
            dispatchHomeEvent(activity, account.linkUrl, false);
        }
    }

    public static void openInsuranceDetail(Activity activity, Account account) {
        openUrl(activity, "nt://social-security-detail/insurance-detail?accountId=" + account.accountId);
    }

    /**
     * Asks the message center whether there are unread messages.
     */
    public static void queryNewMessage(final OnNewMessageListener listener) {
        NeutronProviders.of((Activity) null).route("nt://sdk-message/newmsgcount", null, new INeutronCallBack() {
            @Override
            public void onDone(String result) {
                try {
                    listener.onNewMessage(new JSONObject(result).optInt("count") > 0);
                } catch (Exception e) {
                    listener.onNewMessage(false);
                }
            }

            @Override
            public void onError(NeutronError error) {
            }
        });
    }

    public interface OnNewMessageListener {
        void onNewMessage(boolean hasNewMessage);
    }

    /**
     * Finds the tab bar's tab that opens the URL: the listener gets the number of tabs and the
     * tab's index (nothing when no tab opens it).
     */
    public static void queryTabIndex(Activity activity, final String url, final OnTabIndexListener listener) {
        NeutronProviders.of(activity).route("nt://sdk-warehouse/get-tab-bar-info", activity, new INeutronCallBack() {
            @Override
            public void onDone(String result) {
                try {
                    JSONArray info = new JSONObject(result).getJSONArray("info");
                    for (int i = 0; i < info.length(); i++) {
                        JSONObject tab = info.getJSONObject(i);
                        if (url.equals(tab.optString("neutron"))) {
                            listener.onTabIndex(info.length(), tab.optInt("index"));
                            return;
                        }
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onError(NeutronError error) {
            }
        });
    }

    public interface OnTabIndexListener {
        void onTabIndex(int tabCount, int index);
    }
}

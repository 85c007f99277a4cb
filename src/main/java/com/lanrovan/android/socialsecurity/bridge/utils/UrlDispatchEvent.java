/*
 * Routes one URL held by the instance to an in-app destination. processUrl parses it, reports a
 * tracking point when the social_security_add_point parameter is present, and hands scheme and
 * host to routeUrl. Web URLs go to the link distributor, nt URLs go straight to Neutron, and four
 * custom schemes go to dispatchUrl, which maps known hosts onto fixed Neutron routes. Three of
 * those routes run after a 500 ms delay on the main-thread handler, and only while the activity is
 * still active.
 */
package com.lanrovan.android.socialsecurity.bridge.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.jalvotra.point.PointSDK;
import com.google.gson.Gson;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.android.socialsecurity.bridge.data.AccountDetail;
import com.lanrovan.android.socialsecurity.bridge.data.AccountList;
import com.lanrovan.android.socialsecurity.bridge.mode.SimpleNeutronCallBack;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.ActivityUtils;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.StrUtils;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.link.UrlDistributorHelper;

/**
 * URL 参数自动化分发器 ;
 *
 */

public class UrlDispatchEvent {

    private Activity activity;
    private String url;
    private Intent intent;
    private Handler handler;
    private boolean useDelayedHandler;

    public UrlDispatchEvent(Activity activity, String url) {

        this.url = url;
        this.activity = activity;
        useDelayedHandler = false;
        // Both constructors bind the handler to the activity's main looper, so every posted
        // runnable runs on the UI thread; a null activity throws here.
        handler = new Handler(activity.getMainLooper());

    }

    public UrlDispatchEvent(Activity activity, String url, boolean useDelayedHandler) {

        this.url = url;
        this.activity = activity;
        this.useDelayedHandler = useDelayedHandler;
        handler = new Handler(activity.getMainLooper());

    }

    public static boolean isNtScheme(String scheme) {

        return "nt".equals(scheme);
    }

    /**
     * Only the four listed schemes are considered. The method returns false on every path, so the
     * result does not tell whether a route was called.
     */
    public boolean dispatchUrl(String scheme, String host) {

        if ("lanrovan".equals(scheme)
                || "sbzst".equals(scheme)
                || "wacaiss".equals(scheme)
                || "fucha".equals(scheme)) {

            if (StrUtils.equals("homepage", host)) {

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The delayed run re-checks the activity, since it may have closed during
                        // the 500 ms wait.
                        if (ActivityUtils.isActive(activity)) {

                            NeutronProviders.of(activity)
                                    .call("nt://sdk-warehouse/select-tab?index=0", activity,
                                            new SimpleNeutronCallBack());
                        }
                    }
                }, 500);

            } else if (StrUtils.equals("financial", host)) {

                // Unlike the other hosts, this route is called at once, with no delay or activity
                // check.
                NeutronProviders.of(activity)
                        .call("nt://social-security-bridge/open_finance_sdk", activity,
                                new SimpleNeutronCallBack());
            }
            else if (StrUtils.equals("jumpToSSDetail", host)) {

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (ActivityUtils.isActive(activity)) {

                            Uri retUri = Uri.parse(url);
                            String accountId = retUri.getQueryParameter("accountId");
                            // The account id must be non-empty and present in the stored account
                            // list, otherwise nothing is opened.
                            if (StrUtils.isEmpty(accountId) || !isAccountIdInList(accountId)) {

                                return;
                            }
                            String accountDetailUrl = "nt://social-security-detail/insurance-detail?" + retUri.getEncodedQuery();


                            NeutronProviders.of(activity)
                                    .call(accountDetailUrl, activity,
                                            new SimpleNeutronCallBack());

                        }
                    }
                }, 500);

            } else if (StrUtils.equals("jumpToSSLogin", host)) {

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ActivityUtils.isActive(activity)) {

                            Uri retUri = Uri.parse(url);

                            // The whole encoded query is forwarded to the login route, with no
                            // account check.
                            String queryString = retUri.getEncodedQuery();
                            String changeUrl = "nt://social-security-home-index/account_login?" + queryString;

                            NeutronProviders.of(activity)
                                    .call(changeUrl, activity,
                                            new SimpleNeutronCallBack());

                        }
                    }
                }, 500);


            } else {
                return false;
            }
        }

        return false;
    }

    private boolean isHttpScheme(String scheme) {

        return "http".equals(scheme) || "https".equals(scheme);
    }

    public boolean processUrl() {

        // Any throwable from parsing, tracking or routing, such as getQueryParameter on a
        // non-hierarchical URI like mailto:x, is logged and swallowed; the method returns false
        // either way.
        try {
            Uri u = Uri.parse(url);
            String host = u.getHost();
            String scheme = u.getScheme();
            // The tracking point is reported before the host and scheme check, so it is sent even
            // for a URL that is then not routed.
            String point = u.getQueryParameter("social_security_add_point");
            if (!StrUtils.isEmpty(point)) {
                Log.debug("UrlDispatchEvent", point);
                PointSDK.track(point, "");
            }
            if (StrUtils.isEmpty(host) || StrUtils.isEmpty(scheme)) {

                return false;
            }

            routeUrl(scheme, host);
        } catch (Throwable throwable) {
            Log.debug("UrlDispatchEvent", String.valueOf(throwable));
            throwable.printStackTrace();
        }
        return false;
    }

    private void routeUrl(String scheme, String host) {

        // Scheme checks are exact and case-sensitive, so HTTPS or NT fall through to dispatchUrl,
        // which does nothing for them.
        if (isHttpScheme(scheme)) {

            UrlDistributorHelper.distribute(activity, url, null);

        } else if (isNtScheme(scheme)) {
            NeutronProviders.of(activity).call(url, activity, new SimpleNeutronCallBack());
        } else {

            dispatchUrl(scheme, host);
        }
    }

    public Intent getIntent() {
        return intent;
    }


    public static boolean isAccountIdInList(String accountId) {
        // Reads the account list JSON saved under ssk_accounts_list. An absent entry, a null or
        // empty list, or malformed JSON all give false, and ids must match exactly.
        String accountsJson = StorageUtils.getString("ssk_accounts_list");
        Gson gson = new Gson();
        try {
            AccountList orderList = gson.fromJson(accountsJson, AccountList.class);
            if (orderList != null && orderList.accounts != null && orderList.accounts.size() > 0) {
                for (AccountDetail account : orderList.accounts) {
                    if (account != null && accountId.equals(account.accountId)) {
                        return true;
                    }

                }
            }

        } catch (Exception exception) {
        }
        return false;
    }

}

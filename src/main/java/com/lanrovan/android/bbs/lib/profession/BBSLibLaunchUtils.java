package com.lanrovan.android.bbs.lib.profession;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.wacai.webview.WebViewSDK;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutronbridge.NeutronProviders;

/**
 * Opens forum links: a route the router knows (nt://, or a registered scheme) from an activity,
 * anything else in the web container.
 */
public class BBSLibLaunchUtils {

    private static final String CONTACT_US_URL = "nt://social-security-bridge/customer-service?type=0";

    public static void launch(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (context instanceof Activity && NeutronManage.getInstance().isSupported(url)) {
            NeutronProviders.of((Activity) context).route(url, (Activity) context, null);
        } else {
            WebViewSDK.openWebView(context, url);
        }
    }

    public static void launchUrl(Context context, String url) {
        launch(context, url);
    }

    public static void openUrl(Context context, String url) {
        launch(context, url);
    }

    public static void launchContactUs(Activity activity) {
        launch(activity, CONTACT_US_URL);
    }
}

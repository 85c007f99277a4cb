package com.lanrovan.android.financelib.tools;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.android.wacai.webview.WebViewSDK;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.NeutronProviders;

/**
 * Opens a link of the finance pages: a route URL through the router, a web address in the web
 * view.
 */
public class FinanceLink {

    public static boolean isSupported(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme) || NeutronManage.getInstance().isValid(url);
    }

    public static void open(Activity activity, String url) {
        if (!isSupported(url)) {
            return;
        }
        if (NeutronManage.getInstance().isValid(url)) {
            NeutronProviders.of(activity).route(url, activity, (INeutronCallBack) null);
        } else {
            WebViewSDK.openWebView(activity, url);
        }
    }
}

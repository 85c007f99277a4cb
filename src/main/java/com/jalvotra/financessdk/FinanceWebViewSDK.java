package com.jalvotra.financessdk;

import android.content.Context;
import android.text.TextUtils;

import com.jalvotra.financessdk.app.activity.WebBaseActivity;

/**
 * Opens a page of the finance site in the finance web page.
 */
public class FinanceWebViewSDK {

    public static void open(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        context.startActivity(WebBaseActivity.generateIntent(context, url, null, false));
    }

    public static void openUrl(Context context, String url) {
        open(context, url);
    }
}

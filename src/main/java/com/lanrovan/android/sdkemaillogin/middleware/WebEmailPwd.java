package com.lanrovan.android.sdkemaillogin.middleware;

import android.net.Uri;

import com.android.wacai.webview.WacWebViewContext;
import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;
import com.lanrovan.lib.common.utils.StrUtils;

/**
 * The account and password a mail login page works with, {"account", "pwd"}: kept under
 * WEB_TEMP_OTHER_PWD followed by the page's web_email, or without it when the page has none.
 */
class WebEmailPwd {

    static String key(WacWebViewContext context) {
        String email = Uri.parse(context.getWebView().getOriginalUrl()).getQueryParameter("web_email");
        return "WEB_TEMP_OTHER_PWD" + (email == null ? "" : email);
    }

    static String load(WacWebViewContext context) {
        String saved = ErDataSaveUtils.getWithExpiry(key(context), "");
        return StrUtils.isEmpty(saved) ? ErDataSaveUtils.getWithExpiry("WEB_TEMP_OTHER_PWD", "") : saved;
    }
}

package com.lanrovan.socialsecurity.middleware;

import com.android.wacai.webview.IWacWebView;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;

/**
 * Tells every page the app's business type in the user agent, as the biz-type cookie and header
 * do.
 */
public class UserAgentSettingMiddleWare implements IOnWebViewCreate {

    @Override
    public void onWebViewCreate(WacWebViewContext webViewContext, Stop stop, Next next) {
        IWacWebView.WacWebViewSetting setting = webViewContext.getWebView().getSetting();
        String ua = setting.getUserAgentString();
        if (ua == null || !ua.contains(" biz-type/")) {
            setting.setUserAgentString(ua + " biz-type/shebao");
        }
        next.next();
    }
}

/*
 * When a web view is created, checks whether its original URL belongs to one of the listed hosts
 * and, if so, appends an Internet Explorer desktop token to the existing user-agent string, then
 * passes control on through next.next() in every case.
 */
package com.lanrovan.android.socialsecurity.bridge.middleware;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.lanrovan.android.socialsecurity.bridge.utils.HostMatchUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * UA设置
 */
public class UserAgentSettingMiddleWare implements IOnWebViewCreate {

    @Override
    public void onWebViewCreate(WacWebViewContext webViewContext, Stop stop, Next next) {
        String url = webViewContext.getWebView().getOriginalUrl();

        if (HostMatchUtil.matchesAnyHost(url, getUserAgentHosts())) {
            String originalUA = webViewContext.getWebView().getSetting().getUserAgentString();


            // Keeps the platform's own user agent and adds the token after a space, so the page
            // sees both parts.
            StringBuilder newUA = new StringBuilder(originalUA).append(" " + "Mozilla/5.0 (MSIE 10.0; Windows NT 6.1; Trident/6.0;)");
            webViewContext.getWebView().getSetting().setUserAgentString(newUA.toString());
        }
        next.next();
    }

    /**
     * Builds a new one-entry list on each call; matching against it is done by
     * HostMatchUtil.matchesAnyHost.
     */
    private List<String> getUserAgentHosts() {
        List<String> hosts = new ArrayList<>();
        hosts.add("grcx.dgsi.gov.cn");
        return hosts;
    }
}

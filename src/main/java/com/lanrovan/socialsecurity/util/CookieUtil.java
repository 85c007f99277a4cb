/*
 * Writes one cookie for every host on the web view's white list, then flushes the cookie store.
 */
package com.lanrovan.socialsecurity.util;

import com.android.wacai.webview.helper.HostWhiteListManager;
import com.android.wacai.webview.helper.WacCookieManager;

public class CookieUtil {

    /**
     * Sets key=value with no attributes or encoding; the single flush after the loop persists the
     * cookies for all hosts.
     */
    public static void setCookieForWhiteList(String key,String value) {
        for (String whiteHost : HostWhiteListManager.get().getAll()) {
            WacCookieManager.get().setCookie(whiteHost, key + "=" + value);
        }
        //同步cookie
        WacCookieManager.get().flush();
    }

    public static void setBizTypeCookie(){
        setCookieForWhiteList("biz-type","shebao");
    }
}

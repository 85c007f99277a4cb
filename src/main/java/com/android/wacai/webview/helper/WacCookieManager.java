/*
 * Writes login tokens and a session id as cookies for every host in HostWhiteListManager through
 * the web view provider's cookie manager. The singleton is built when the class loads; it writes
 * the current session id at once and again whenever the session changes or the whitelist is
 * reloaded. init() adds a whitelist listener that also refills the token cookies. fillCookie()
 * writes the token under four names, clearCookie() blanks them, and checkCookie() verifies them
 * host by host; both writers end by flushing.
 */
package com.android.wacai.webview.helper;

import android.text.TextUtils;

import com.android.wacai.webview.WebViewSDK;
import com.lanrovan.android.point.PointTraceSessionManager;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.SDKManager;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

public class WacCookieManager {

    private static WacCookieManager sInstance = new WacCookieManager();
    public static final String WCTK = "wctk";
    public static final String XACCESSTOKEN = "X-Access-Token";
    public static final String XACCESSTOKEN2 = "X-ACCESS-TOKEN";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String SKY_SESSION_ID = "session_id";

    /**
     * If the whitelist is not loaded yet, getAll() is empty and this first session write sets no
     * cookies.
     */
    private WacCookieManager() {
        // 设置session_id
        addCookie(SKY_SESSION_ID, PointTraceSessionManager.getInstance().getSessionId());
        PointTraceSessionManager.getInstance().addSessionChangeListener(new PointTraceSessionManager.ISessionChangeListener() {
            @Override
            public void onSessionChanged(String oldSession, String newSession) {
                addCookie(SKY_SESSION_ID, newSession);
            }
        });
        HostWhiteListManager.get().addWhiteListChangedListener(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                addCookie(SKY_SESSION_ID, PointTraceSessionManager.getInstance().getSessionId());
            }
        });
    }

    public static WacCookieManager get() {
        return sInstance;
    }

    public void init() {
        // Only a true value triggers a refill; HostWhiteListManager calls its listeners only with
        // true.
        HostWhiteListManager.get().addWhiteListChangedListener(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    Observable.empty()
                        .doOnCompleted(new Action0() {
                            @Override
                            public void call() {
                                fillCookie();
                            }
                        })
                        .subscribe(new SimpleSubscriber());
                }
            }
        });
    }

    /**
     * 填充cookie
     */
    public synchronized void fillCookie() {
        // When logged out nothing is written, not even the session id.
        if (!SDKManager.getInstance().getHostInfoExtractor().isLoggedIn()) {
            return;
        }

        HostInfoExtractor hostInfo = SDKManager.getInstance().getHostInfoExtractor();
        for (String host : HostWhiteListManager.get().getAll()) {
            // The same token goes under all four names; for host h the first cookie is
            // "wctk=<token>;domain=.h".
            setCookie(host, String.format("%s=%s", WCTK, hostInfo.getToken()));
            setCookie(host, String.format("%s=%s", ACCESS_TOKEN, hostInfo.getToken()));
            setCookie(host, String.format("%s=%s", XACCESSTOKEN, hostInfo.getToken()));
            setCookie(host, String.format("%s=%s", XACCESSTOKEN2, hostInfo.getToken()));
        }
        // 设置session_id
        addCookie(SKY_SESSION_ID, PointTraceSessionManager.getInstance().getSessionId());
        flush();
    }

    /**
     * Unlike fillCookie, this runs whether or not the user is logged in, and it leaves the session
     * id cookie in place.
     */
    public synchronized void clearCookie() {

        for (String host : HostWhiteListManager.get().getAll()) {
            setCookie(host, WCTK + "=");
            setCookie(host, ACCESS_TOKEN + "=");
            setCookie(host, XACCESSTOKEN + "=");
            setCookie(host, XACCESSTOKEN2 + "=");
        }
        flush();
    }

    private void addCookie(String key, String value) {
        for (String host : HostWhiteListManager.get().getAll()) {
            setCookie(host, key + "=" + value);
        }
        flush();
    }

    /**
     * Example: url h and value "a=b" become "a=b;domain=.h", so the cookie also covers subdomains
     * of h.
     */
    public void setCookie(String url, String value) {
        WebViewSDK.getPlanckContext().getWebViewProvider().getCookieManager()
                .setCookie(url, value + ";domain=." + url);
    }

    public void flush() {
        WebViewSDK.getPlanckContext().getWebViewProvider().getCookieManager().flush();
    }

    public Boolean checkCookie() {
        if (!SDKManager.getInstance().getHostInfoExtractor().isLoggedIn()) {
            return false;
        }

        // Returns true only when logged in and every whitelisted host has a cookie string
        // containing all four name=token pairs; with an empty whitelist and a logged-in user it
        // returns true.
        boolean isAllCookieOK = true;

        for (String host : HostWhiteListManager.get().getAll()) {

            String cookieString = WebViewSDK.getPlanckContext().getWebViewProvider().getCookieManager().getCookie(host);

            if (TextUtils.isEmpty(cookieString)) {
                return false;
            }
            isAllCookieOK =
                isAllCookieOK &
                    cookieString.contains(String.format("%s=%s", WCTK, SDKManager.getInstance().getHostInfoExtractor().getToken())) &
                    cookieString.contains(String.format("%s=%s", XACCESSTOKEN, SDKManager.getInstance().getHostInfoExtractor().getToken())) &
                    cookieString.contains(String.format("%s=%s", XACCESSTOKEN2, SDKManager.getInstance().getHostInfoExtractor().getToken())) &
                    cookieString.contains(String.format("%s=%s", ACCESS_TOKEN, SDKManager.getInstance().getHostInfoExtractor().getToken()));


            if (!isAllCookieOK) {
                return false;
            }
        }
        return isAllCookieOK;
    }


    /**
     * The argument is passed straight to the cookie manager's getCookie, which looks cookies up by
     * URL.
     */
    public String getCookie(String key) {
        return WebViewSDK.getPlanckContext().getWebViewProvider().getCookieManager().getCookie(key);
    }
}

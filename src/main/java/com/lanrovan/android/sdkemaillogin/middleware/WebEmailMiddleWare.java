package com.lanrovan.android.sdkemaillogin.middleware;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.IOnWebViewDestroy;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.sdkemaillogin.data.ErWebEmail;
import com.lanrovan.android.sdkemaillogin.utils.ErDataSaveUtils;
import com.lanrovan.android.sdkemaillogin.utils.ErFileDownloadUtil;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

public class WebEmailMiddleWare implements
        IOnWebViewCreate,
        IOnWebViewDestroy,
        IOnWebViewPageFinish {

    public static String emailKey = "emailhaha";

    @Override
    public void onWebViewCreate(WacWebViewContext iMiddlewareContext, Stop stop, Next next) {
        Uri originalUri = Uri.parse(iMiddlewareContext.getWebView().getOriginalUrl());
        String type = "";
        if (!TextUtils.isEmpty(originalUri.getQueryParameter("is_web_email_login"))) {
            type = originalUri.getQueryParameter("is_web_email_login");
            if (type.contains("qq")) {
                String userAgent=iMiddlewareContext.getWebView().getSetting().getUserAgentString();
                userAgent=userAgent.replaceAll("(?<=Mozilla/5.0)[^)]+"," (Macintosh; Intel Mac OS X 10_13_2");
                iMiddlewareContext.getWebView().getSetting().setUserAgentString(userAgent);
            }
            setupCookies(iMiddlewareContext);
            ArrayList<ErWebEmail> webEmails = new Gson().fromJson(ErDataSaveUtils.getWithExpiry("web_email_list", ""), new TypeToken<ArrayList<ErWebEmail>>(){}.getType());
            for (int i = 0; i < (webEmails==null?0:webEmails.size()); i++
                    ) {
                if (TextUtils.equals(originalUri.getQueryParameter("is_web_email_login"), webEmails.get(i).getHost())) {
                    ErWebEmail webEmail = webEmails.get(i);
                    iMiddlewareContext.getDataStore().put(emailKey, webEmail);
                }
            }
        }
        next.next();
    }

    public void setupCookies(WacWebViewContext iMiddlewareContext) {
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(iMiddlewareContext.getHost().getAndroidContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();
        setAuthCookies();
        cookieSyncManager.sync();
    }

    /**
     * auth info set to Cookie
     */
    public synchronized void setAuthCookies() {
        HostInfoExtractor hostInfoExtractor = SDKManager.getInstance().getHostInfoExtractor();
        String[] domains = new String[]{
                "lanrovan.com", "wacaiyun.com", "lanrovan.info"
        };
        for (String domain : domains) {
            setCookie(domain, String.format("%s=%s", "wctk", hostInfoExtractor.getToken()));
            setCookie(domain, String.format("%s=%s", "access_token", hostInfoExtractor.getToken()));
            setCookie(domain, String.format("%s=%s", "X-Access-Token", hostInfoExtractor.getToken()));
            setCookie(domain, String.format("%s=%s", "X-ACCESS-TOKEN", hostInfoExtractor.getToken()));
        }
    }

    public void setCookie(String url, String value) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, value + ";domain=." + url);
    }

    @Override
    public void onPageFinished(final WacWebViewContext iMiddlewareContext, WebError webError, Stop stop, final Next next) {
        Uri originalUri = Uri.parse(iMiddlewareContext.getWebView().getOriginalUrl());
        if (!TextUtils.isEmpty(originalUri.getQueryParameter("is_web_email_login"))) {
            final ErWebEmail webEmail = (ErWebEmail) iMiddlewareContext.getDataStore().get(emailKey);
            if (TextUtils.isEmpty(iMiddlewareContext.getDataStore().getString(webEmail.getJsUrl(), ""))) {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        InputStream is = null;
                        try {
                            is = new ErFileDownloadUtil().openStream(new URL(webEmail.getJsUrl()));
                            String content = readStream(is);
                            iMiddlewareContext.getDataStore().put(webEmail.getJsUrl(), content);
                            iMiddlewareContext.getWebView().evalJavascript(content, (ValueCallback) null);

                        } catch (IOException e) {
                            // a failed script download is ignored
                        }
                    }
                });
                thread.start();
            } else {
                String cacheUrl = iMiddlewareContext.getDataStore().getString(webEmail.getJsUrl(), "");
                iMiddlewareContext.getDataStore().put(webEmail.getJsUrl(), cacheUrl);
                iMiddlewareContext.getWebView().evalJavascript(cacheUrl, (ValueCallback) null);
            }
        }

        next.next();
    }


    @Override
    public void onWebViewDestroy(WacWebViewContext iMiddlewareContext, Stop stop) {

        ErDataSaveUtils.save("WEB_TEMP_OTHER_PWD" + Uri.parse(iMiddlewareContext.getWebView().getOriginalUrl()).getQueryParameter("web_email"), "");
        try {
            final ErWebEmail webEmail = (ErWebEmail) iMiddlewareContext.getDataStore().get(emailKey);
            iMiddlewareContext.getDataStore().put(webEmail.getJsUrl(), "");
        } catch (NullPointerException e) {
        }

    }

    /*
 * convert InputStream to String
 */
    private String readStream(InputStream is) {
        String proTxt = "";
        try {
            Scanner s = new Scanner(is, "UTF-8").useDelimiter("\\A");
            proTxt = s.hasNext() ? s.next() : "";
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return proTxt;
    }

}

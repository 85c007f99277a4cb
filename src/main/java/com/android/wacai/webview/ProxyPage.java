package com.android.wacai.webview;

/**
 * A blank page loaded before the first real one, so the bridge is in place and the url-load
 * middleware sees the original url.
 */
public class ProxyPage {

    private static final String TITLE = "planck";
    private static final String URL = "data:text/html;charset=utf-8,<html><head><title>" + TITLE + "</title></head><body></body></html>";

    public static void load(IWacWebView webView) {
        webView.simpleLoadUrl(URL, null);
    }

    public static boolean isProxyUrl(String url) {
        return url != null && url.startsWith("data:text/html") && url.contains("<title>" + TITLE + "</title>");
    }

    public static String getTitle() {
        return TITLE;
    }
}

package com.velvitro.android.sdk.ebanklogin;

/**
 * The servers of the online-bank login: the crawler and the web pages.
 */
public class WebNavigator {

    private static final WebNavigator INSTANCE = new WebNavigator();

    private String crawlerHost;
    private String webHost;

    public static WebNavigator getInstance() {
        return INSTANCE;
    }

    public void setCrawlerHost(String crawlerHost) {
        this.crawlerHost = crawlerHost;
    }

    public void setWebHost(String webHost) {
        this.webHost = webHost;
    }
}

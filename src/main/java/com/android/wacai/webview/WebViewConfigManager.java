package com.android.wacai.webview;

/**
 * Settings of the containers' look; without a load show policy the loading view shows at once.
 */
public class WebViewConfigManager {

    private static final WebViewConfigManager INSTANCE = new WebViewConfigManager();

    private LoadShowPolicy mLoadShowPolicy;

    public static WebViewConfigManager getInstance() {
        return INSTANCE;
    }

    public LoadShowPolicy getLoadShowPolicy() {
        return mLoadShowPolicy;
    }

    /**
     * Shows the loading view only when the page is still below minProgress after delayMs.
     */
    public static class LoadShowPolicy {
        public long delayMs;
        public int minProgress;
    }
}

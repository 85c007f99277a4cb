package com.android.wacai.webview;

import android.net.Uri;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Hosts whose certificate errors the web view lets pass.
 */
public class SSlErrorWhiteListManager {

    private static final SSlErrorWhiteListManager INSTANCE = new SSlErrorWhiteListManager();

    private final Set<String> mHosts = new CopyOnWriteArraySet<>();

    public static SSlErrorWhiteListManager get() {
        return INSTANCE;
    }

    public void addUrl(String url) {
        String host = hostOf(url);
        if (host != null) {
            mHosts.add(host);
        }
    }

    public boolean contains(String url) {
        String host = hostOf(url);
        return host != null && mHosts.contains(host);
    }

    private static String hostOf(String url) {
        if (url == null) {
            return null;
        }
        String host = Uri.parse(url).getHost();
        // a bare host name is kept as it is
        return host != null ? host : (url.contains("/") ? null : url);
    }
}

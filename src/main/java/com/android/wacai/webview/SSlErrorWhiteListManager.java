package com.android.wacai.webview;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * URL patterns (regular expressions, as the app's white list builds them) whose certificate
 * errors the web view lets pass.
 */
public class SSlErrorWhiteListManager {

    private static final SSlErrorWhiteListManager INSTANCE = new SSlErrorWhiteListManager();

    private final Set<String> mPatterns = new CopyOnWriteArraySet<>();

    public static SSlErrorWhiteListManager get() {
        return INSTANCE;
    }

    public void addUrl(String urlPattern) {
        if (urlPattern != null) {
            mPatterns.add(urlPattern);
        }
    }

    public boolean contains(String url) {
        if (url == null) {
            return false;
        }
        for (String pattern : mPatterns) {
            if (url.matches(pattern)) {
                return true;
            }
        }
        return false;
    }
}

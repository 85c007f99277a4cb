package com.lanrovan.wacwebview;

import android.net.Uri;

/**
 * Which links leave the container, and the url a popup link opens.
 */
public class UrlHelper {

    /**
     * Links of other apps' schemes (market:, weixin: ...) are opened outside the container.
     */
    public boolean isExternalUrl(String url) {
        Uri uri = Uri.parse(url);
        return !WVSdkApplication.isExcludedUri(uri) && !"lanrovan".equals(uri.getScheme())
                && !"activity".equals(uri.getScheme()) && !"nt".equals(uri.getScheme());
    }

    public String processUrl(String url) {
        return new WvUrlParser().getRealUrl(url);
    }
}

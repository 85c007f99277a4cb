package com.lanrovan.android.ccmmiddleware.utils;

import android.net.Uri;

public class UriHelper {

    /**
     * The query parameter, or null for an url that has none (such as "tel:" urls).
     */
    public static String getQueryParameter(Uri uri, String key) {
        if (uri == null || uri.isOpaque()) {
            return null;
        }
        return uri.getQueryParameter(key);
    }
}

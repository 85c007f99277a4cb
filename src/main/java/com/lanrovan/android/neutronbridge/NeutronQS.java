package com.lanrovan.android.neutronbridge;

import android.text.TextUtils;

public class NeutronQS {

    /** The URL with the query string added to its query. */
    public static String buildUrl(String url, String queryString) {
        if (TextUtils.isEmpty(queryString)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + queryString;
    }
}

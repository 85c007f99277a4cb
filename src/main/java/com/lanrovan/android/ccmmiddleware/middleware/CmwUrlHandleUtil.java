package com.lanrovan.android.ccmmiddleware.middleware;

/**
 * Adds "key=value" parameters to an url's query.
 */
class CmwUrlHandleUtil {

    static String appendParams(String url, String... params) {
        StringBuilder builder = new StringBuilder(url);
        for (String param : params) {
            builder.append(builder.indexOf("?") < 0 ? '?' : '&').append(param);
        }
        return builder.toString();
    }
}

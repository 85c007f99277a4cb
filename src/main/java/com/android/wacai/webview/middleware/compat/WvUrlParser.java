package com.android.wacai.webview.middleware.compat;

import android.net.Uri;
import android.text.TextUtils;

/**
 * The flags older pages put in their urls: query parameters such as {@code need_login=1},
 * {@code popup=1}, {@code navTitle}, {@code navClose=1}, {@code lanrovanClientNav} and the
 * {@code lanrovan://} client actions.
 */
public class WvUrlParser {

    public enum FLAG {
        NONE, SHOW, HIDE
    }

    public static boolean isTelephone(String url) {
        return url != null && url.startsWith("tel:");
    }

    /**
     * The url without the given query parameter; an url without it comes back unchanged.
     */
    public static String removeQuery(String url, String key) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque() || uri.getQueryParameter(key) == null) {
            return url;
        }
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!name.equals(key)) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        return builder.build().toString();
    }

    public static boolean isNeedPopup(Uri uri) {
        return "1".equals(query(uri, "popup"));
    }

    public static boolean isNeedLogin(Uri uri) {
        return "1".equals(query(uri, "need_login"));
    }

    public static FLAG getNavBarValue(Uri uri) {
        String value = query(uri, "lanrovanClientNav");
        if (TextUtils.isEmpty(value)) {
            value = query(uri, "wacaiclientNav");
        }
        if (TextUtils.isEmpty(value)) {
            return FLAG.NONE;
        }
        return "1".equals(value) ? FLAG.SHOW : FLAG.HIDE;
    }

    public static boolean isNavSkin(Uri uri) {
        return !TextUtils.isEmpty(query(uri, "navSkin"));
    }

    public static boolean isNavTitle(Uri uri) {
        return !TextUtils.isEmpty(query(uri, "navTitle"));
    }

    public static boolean isNavClose(Uri uri) {
        return "1".equals(query(uri, "navClose"));
    }

    public static boolean isWacClose(Uri uri) {
        return isClientAction(uri, "close");
    }

    public static boolean isNeedTakePhoto(Uri uri) {
        return isClientAction(uri, "takephoto");
    }

    public static boolean isNeedGetContacts(Uri uri) {
        return isClientAction(uri, "getcontacts");
    }

    public static boolean isNeedSelectContact(Uri uri) {
        return isClientAction(uri, "selectcontact");
    }

    private static boolean isClientAction(Uri uri, String action) {
        return uri != null && "lanrovan".equals(uri.getScheme()) && action.equalsIgnoreCase(uri.getHost());
    }

    private static String query(Uri uri, String key) {
        return uri == null || uri.isOpaque() ? null : uri.getQueryParameter(key);
    }
}

package com.lanrovan.wacwebview;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * The flags a page puts in its links: {@code need_login=1}, {@code popup=1}, {@code need_sign=1},
 * {@code navClose=1}, and the client actions {@code lanrovan://close}, {@code lanrovan://takephoto},
 * {@code lanrovan://getcontacts}, {@code lanrovan://selectcontact} and
 * {@code activity://<activity class>?<extras>}.
 */
public class WvUrlParser {

    public boolean isActivityUrl(String url) {
        return url != null && url.startsWith("activity://");
    }

    public boolean isCloseUri(Uri uri) {
        return com.android.wacai.webview.middleware.compat.WvUrlParser.isWacClose(uri);
    }

    public boolean isNeedLoginUri(Uri uri) {
        return com.android.wacai.webview.middleware.compat.WvUrlParser.isNeedLogin(uri);
    }

    public boolean isTakePhotoUri(Uri uri) {
        return com.android.wacai.webview.middleware.compat.WvUrlParser.isNeedTakePhoto(uri);
    }

    public boolean isGetContactsUri(Uri uri) {
        return com.android.wacai.webview.middleware.compat.WvUrlParser.isNeedGetContacts(uri);
    }

    public boolean isSelectContactUri(Uri uri) {
        return com.android.wacai.webview.middleware.compat.WvUrlParser.isNeedSelectContact(uri);
    }

    public boolean isPopupUri(Uri uri) {
        return com.android.wacai.webview.middleware.compat.WvUrlParser.isNeedPopup(uri);
    }

    public boolean isSignUri(Uri uri) {
        return !uri.isOpaque() && "1".equals(uri.getQueryParameter("need_sign"));
    }

    public boolean getShowClose(Uri uri) {
        return com.android.wacai.webview.middleware.compat.WvUrlParser.isNavClose(uri);
    }

    /**
     * The url to open for a popup link: the link without its popup flag.
     */
    public String getRealUrl(String url) {
        return com.android.wacai.webview.middleware.compat.WvUrlParser.removeQuery(url, "popup");
    }

    public String parse(String url) {
        return getRealUrl(url);
    }

    public Map<String, String> parseContactParams(Uri uri) {
        Map<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}

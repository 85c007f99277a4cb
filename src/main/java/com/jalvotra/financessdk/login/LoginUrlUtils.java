package com.jalvotra.financessdk.login;

import android.net.Uri;

/**
 * Tells the login urls of the finance pages.
 */
public class LoginUrlUtils {

    /**
     * A url of a login page, by its path.
     */
    public static boolean isLoginUri(Uri uri) {
        String path = uri == null ? null : uri.getPath();
        return path != null && path.toLowerCase().contains("login");
    }
}

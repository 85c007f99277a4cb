package com.android.wacai.webview.option;

import android.text.TextUtils;

/**
 * Matching of a domain pattern's parts against a page's: "*" matches anything, a host matches its
 * sub-domains and a path ending in "*" matches the paths it begins.
 */
class DomainUtils {

    static boolean schemeLike(String pattern, String scheme) {
        return Domain.ALL.equals(pattern) || (scheme != null && pattern.equalsIgnoreCase(scheme));
    }

    static boolean hostLike(String pattern, String host) {
        if (Domain.ALL.equals(pattern)) {
            return true;
        }
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        String suffix = pattern.startsWith("*.") ? pattern.substring(1) : "." + pattern;
        return pattern.equalsIgnoreCase(host) || host.toLowerCase().endsWith(suffix.toLowerCase());
    }

    static boolean pathLike(String pattern, String path) {
        if (Domain.PREFIX_ALL.equals(pattern)) {
            return true;
        }
        if (path == null) {
            return false;
        }
        if (pattern.endsWith("*")) {
            return path.startsWith(pattern.substring(0, pattern.length() - 1));
        }
        return pattern.equals(path);
    }
}

package com.lanrovan.socialsecurity.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Route URLs compared without their query: "nt://module/action?a=1" reads as "nt://module/action".
 */
public class UriUtil {

    public static String normalize(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return uri;
        }
        Uri parsed = Uri.parse(uri.trim());
        String path = parsed.getPath() == null ? "" : parsed.getPath();
        return parsed.getScheme() + "://" + parsed.getHost() + path;
    }
}

package com.lanrovan.android.bbs.lib.profession.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.lanrovan.android.bbs.lib.profession.config.BBSHostConfig;

public class BBSUrlUtils {

    /**
     * Null for an empty url.
     */
    public static Uri parseUri(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }

    public static Uri parseUrl(String url) {
        return parseUri(url);
    }

    /**
     * Whether the url is a page of the forum, on its web host or its API host.
     */
    public static boolean isCommunityPostUrl(String url) {
        Uri uri = parseUri(url);
        if (uri == null || TextUtils.isEmpty(uri.getHost())) {
            return false;
        }
        return TextUtils.equals(uri.getHost(), Uri.parse(BBSHostConfig.getBbsWebHost()).getHost())
                || TextUtils.equals(uri.getHost(), Uri.parse(BBSHostConfig.getBbsHost()).getHost());
    }

    /**
     * Server urls come as full, protocol-relative ("//cdn/a.png") or host-relative ("/a.png")
     * forms; the last two get https and the forum host.
     */
    public static String completeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        if (url.startsWith("/")) {
            return BBSHostConfig.getBbsHost() + url;
        }
        return url;
    }

    public static String fixUrl(String url) {
        return completeUrl(url);
    }

    public static String getFullUrl(String url) {
        return completeUrl(url);
    }

    public static String formatUrl(String url) {
        return completeUrl(url);
    }

    public static String toFullUrl(String url) {
        return completeUrl(url);
    }

    public static String normalizeUrl(String url) {
        return completeUrl(url);
    }

    public static String getImageUrl(String url) {
        return completeUrl(url);
    }

    public static String formatImageUrl(String url) {
        return completeUrl(url);
    }

    public static String toImageUrl(String url) {
        return completeUrl(url);
    }

    public static String getImageUri(String url) {
        return completeUrl(url);
    }

    /**
     * The image server's sized copy of an image: ".../a.jpg" at 120 x 90 as png is
     * ".../a.jpg_120x90.png". Sizes of 0 or less, and empty urls, leave the url as it is.
     */
    public static String resizeUrl(String url, int width, int height, String format) {
        if (TextUtils.isEmpty(url) || width <= 0 || height <= 0) {
            return url;
        }
        return url + "_" + width + "x" + height + "." + format;
    }

    public static String getSizedImageUrl(String url, int width, int height, String format) {
        return resizeUrl(url, width, height, format);
    }

    public static String resizeImageUrl(String url, int width, int height, String format) {
        return resizeUrl(url, width, height, format);
    }

    public static String getResizedUrl(String url, int width, int height, String format) {
        return resizeUrl(url, width, height, format);
    }

    public static String getThumbnailUrl(String url, int width, int height, String format) {
        return resizeUrl(url, width, height, format);
    }
}

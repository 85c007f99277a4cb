/*
 * Reads query parameters from URL strings with android.net.Uri and turns switch-style parameters
 * into booleans, where the value "1" means on and isQueryParamsClose looks for "0". Exceptions
 * from parsing are caught and give false, or an empty or null value. UriParser URL-decodes the
 * whole string with the default charset first and keeps the parsed Uri, so its lookups reuse one
 * parse.
 */
package com.lanrovan.android.socialsecurity.support.nativeutils.utils;

import android.net.Uri;

import java.net.URLDecoder;
import java.nio.charset.Charset;

public class UriUtil {

    /**
     * A switch is on only for exactly "1"; "true", "01" or a missing key all count as off.
     */
    public final static String STATE_OPEN = "1";
    public final static String HIDE_PROGRESS = "hideProgress";
    public static final String NAV_CLOSE = "navClose";
    public static final String SS_PAYMENT_BUTTON = "socialSecurityPaymentButton";
    public static final String QUICK_LOAN_TITLE = "socialSecurityQuickLoanTitle2";
    public static final String USE_WIDE_VIEW_PORT = "useWideViewPort";

    public static boolean hideProgressBar(String url) {
        try {
            return isSupportQueryParams(url, HIDE_PROGRESS);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isSupportQuickLoanTitle(String url) {
        return isSupportQueryParams(url, QUICK_LOAN_TITLE);
    }

    public static boolean isSupportSSPaymentButton(String url) {
        return isSupportQueryParams(url, SS_PAYMENT_BUTTON);
    }

    public static boolean isSupportNavClose(String url) {
        try {
            String queryNavClose = Uri.parse(url).getQueryParameter(NAV_CLOSE);
            return isSupportNavCloseByQuery(queryNavClose);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isSupportNavCloseByQuery(String navClose) {
        return STATE_OPEN.equals(navClose);
    }

    public static boolean isSupportQueryParams(String url, String key) {
        try {
            // Uri.parse(null) and opaque URIs such as mailto: throw here and are caught as off;
            // when a key repeats, the first value wins, so ?a=0&a=1 is off.
            String queryValue = Uri.parse(url).getQueryParameter(key);
            return STATE_OPEN.equals(queryValue);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isQueryParamsClose(String url, String key) {
        try {
            String queryValue = Uri.parse(url).getQueryParameter(key);
            // A missing key and "1" both give false, so this is not the opposite of
            // isSupportQueryParams.
            return "0".equals(queryValue);
        } catch (Exception e) {
            return false;
        }
    }

    public static String getQueryParamsByUri(String url, String key) {
        String queryValue = "";
        try {
            // A URL that parses but lacks the key gives null here; the empty string survives only
            // when parsing throws.
            queryValue = Uri.parse(url).getQueryParameter(key);
        } catch (Exception e) {
        }
        return queryValue;
    }

    public static UriParser build(String url) {
        return new UriParser(url);
    }

    public static class UriParser {

        private Uri uri;

        public UriParser(String url) {
            try {
                // Decoding before parsing turns %26 or %3D inside a value into & and =, which then
                // split as real separators, and '+' becomes a space. If decoding throws, uri stays
                // null.
                url = URLDecoder.decode(url, Charset.defaultCharset().name());
                uri = Uri.parse(url);
            } catch (Exception e) {
            }
        }

        public String getQueryParams(String key) {
            String v = "";
            try {
                // A null uri or empty key gives ""; a missing key gives null.
                if (!StrUtils.isEmpty(key) && uri != null) {
                    v = uri.getQueryParameter(key);
                }
            } catch (Exception e) {
            }
            return v;
        }
    }

}

package com.lanrovan.android.usersdksocialsecurity;

import com.lanrovan.android.usersdksocialsecurity.utils.SharedPreferencesCompat;

/**
 * Hosts of the user center, set by the host app before the SDK is used.
 */
public final class LrConfig {

    /** Main site, the host of the web pages. */
    public static String hostUrl = "";
    /** User center, the host of the account API. */
    public static String userCenterUrl = "";
    /** Image verify code address; the random part and the token follow it. */
    public static String captchaUrl = "";

    private LrConfig() {
    }

    public static String getMainSite() {
        return hostUrl;
    }

    /**
     * An int setting of the user center kept in its preferences, or def when unset.
     */
    public static int getInt(String key, int def) {
        String value = SharedPreferencesCompat.ReadPreference(LrApplication.getContext(), key, null);
        try {
            return value == null ? def : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}

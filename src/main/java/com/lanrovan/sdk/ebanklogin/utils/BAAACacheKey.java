package com.lanrovan.sdk.ebanklogin.utils;

/**
 * The keys under which BAAACache keeps the e-bank login's values, per bank or per entry.
 */
public class BAAACacheKey {

    /** Set while an entry's login waits for the user's verification. */
    public static String forEntry(String entryId) {
        return "baa_verify_pushed_" + entryId;
    }

    /** The map of entry id to the time of its last finished import. */
    public static String timestampsKey() {
        return "baa_import_timestamps";
    }

    /** Whether the password of the bank's login is kept. */
    public static String flagKey(long bankId) {
        return "baa_save_pwd_" + bankId;
    }

    /** The kept password of the bank's login. */
    public static String textKey(long bankId) {
        return "baa_pwd_" + bankId;
    }

    /** The account last logged in to the bank. */
    public static String secondaryTextKey(long bankId) {
        return "baa_account_" + bankId;
    }

    /** The input type last used for the bank. */
    public static String countKey(long bankId) {
        return "baa_input_type_" + bankId;
    }
}

/*
 * Builds cache key strings from an account type and id, folding types 0 and 1 into one key space.
 */
package com.lanrovan.android.sdkloanlogin.utils;

public class SllAcaheKey {
    public static String accountIdRefreshKey(int accountType, long accountId) {
        //类型0和1共用同一个key
        if (accountType == 0 || accountType == 1) {
            accountType = 0;
        }
        // For example, type 1 with id 42 gives "account_id_needrefresh_0_42", the same key that
        // type 0 gives.
        return "account_id_needrefresh_" + accountType + "_" + accountId;
    }
    public static final String accountDetailKey(int type, long id) {
        //类型0和1共用同一个key
        if (type == 0 || type == 1) {
            type = 0;
        }
        return "account_detail_" + type + "_" + id;
    }
}

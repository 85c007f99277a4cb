package com.lanrovan.android.usersdksocialsecurity.utils;

import java.util.List;

/**
 * Null-safe helpers for the account lists of the login responses.
 */
public final class LrStorageUtils {

    private LrStorageUtils() {
    }

    public static int count(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static boolean isEmpty(List<?> list) {
        return count(list) == 0;
    }

    /**
     * Returns null for a null list or an index out of range.
     */
    public static <T> T getItemFromList(List<T> list, int index) {
        return index >= 0 && index < count(list) ? list.get(index) : null;
    }
}

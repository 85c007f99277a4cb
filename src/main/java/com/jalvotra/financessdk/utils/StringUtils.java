package com.jalvotra.financessdk.utils;

import android.text.TextUtils;

/**
 * Texts of the finance pages.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}

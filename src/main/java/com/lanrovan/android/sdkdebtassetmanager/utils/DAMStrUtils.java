package com.lanrovan.android.sdkdebtassetmanager.utils;

import android.text.TextUtils;

public class DAMStrUtils {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** True when the text is null or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    /** True when both are equal, or both null. */
    public static boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }
}

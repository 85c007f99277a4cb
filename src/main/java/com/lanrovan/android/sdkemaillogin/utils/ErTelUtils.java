package com.lanrovan.android.sdkemaillogin.utils;

import java.util.regex.Pattern;

/**
 * Checks of what the user types.
 */
public class ErTelUtils {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }
}

package com.lanrovan.android.sdkmanuallogin.utils;

/**
 * Text checks of the manual card page.
 */
public class SmlStrUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** A credit card number: 13 to 19 digits. */
    public static boolean isCardNumber(String text) {
        return text != null && text.matches("\\d{13,19}");
    }
}

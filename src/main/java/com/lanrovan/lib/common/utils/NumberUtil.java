package com.lanrovan.lib.common.utils;

public class NumberUtil {
    /** The number the text holds (separators "," allowed); null when it holds none. */
    public static Double parseDouble(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Double.valueOf(text.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

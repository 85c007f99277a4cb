package com.lanrovan.wacwebview.util;

public class StrUtils {

    /**
     * Escapes text for a single-quoted JavaScript string.
     */
    public static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }
}

package com.lanrovan.lib.common.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class StrUtils {
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
    private static final Pattern BANK_CARD = Pattern.compile("^\\d{12,19}$");

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** Null equals null; otherwise the texts must be the same. */
    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static boolean equals(String a, String b) {
        return isEqual(a, b);
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String safeText(String text) {
        return nullToEmpty(text);
    }

    public static String toDisplayText(String text) {
        return nullToEmpty(text);
    }

    /** Null to empty, without leading and trailing blanks. */
    public static String normalize(String text) {
        return nullToEmpty(text).trim();
    }

    public static String trimText(String text) {
        return normalize(text);
    }

    public static String removeSpaces(String text) {
        return nullToEmpty(text).replaceAll("\\s", "");
    }

    /** Keeps the first and last characters of an account name: "6222021234567890" is "6222********7890". */
    public static String mask(String text) {
        if (isEmpty(text)) {
            return text;
        }
        int keep = text.length() > 8 ? 4 : text.length() > 2 ? 1 : 0;
        StringBuilder sb = new StringBuilder(text.substring(0, keep));
        for (int i = keep; i < text.length() - keep; i++) {
            sb.append('*');
        }
        return sb.append(text.substring(text.length() - keep)).toString();
    }

    /** A name shown after another text, in brackets; nothing for no name. */
    public static String formatName(String name) {
        return isEmpty(name) ? "" : "(" + name + ")";
    }

    public static boolean isIdCardNumber(String text) {
        return text != null && ID_CARD.matcher(removeSpaces(text)).matches();
    }

    public static boolean isBankCardNumber(String text) {
        return text != null && BANK_CARD.matcher(removeSpaces(text)).matches();
    }
}

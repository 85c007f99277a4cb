/*
 * Null-tolerant string helpers: fixing a string to a width, checking for digits, email or
 * mobile-number format, masking phone numbers and emails, trimming, emptiness and equality tests,
 * and taking the last path segment. Most helpers send null and empty input through isEmpty, so on
 * such input they return false, null or an empty string instead of throwing. All members are
 * static and the constructor is private, so the class is never instantiated.
 */
package com.lanrovan.android.socialsecurity.support.nativeutils.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StrUtils {

    private StrUtils() {
    }

    /**
     * Forces the text to exactly bitwise characters: longer text keeps its rightmost characters
     * and shorter text gains leading '0's. Example: ("123", 6) gives "000123", ("1234567", 6)
     * gives "234567", and null counts as empty, giving "000000". A negative bitwise makes
     * substring throw.
     */
    public static String bitwise(String tradePwd, int bitwise) {
        tradePwd = notNull(tradePwd);
        if (tradePwd.length() == bitwise) {
            return tradePwd;
        } else if (tradePwd.length() > bitwise) {
            return tradePwd.substring(tradePwd.length() - bitwise);
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = bitwise - tradePwd.length(); i > 0; i--) {
                sb.append(0);
            }
            sb.append(tradePwd);
            return sb.toString();
        }
    }

    public static boolean checkNumeric(String target) {
        if (isEmpty(target)) {
            return false;
        }
        // The '*' also matches nothing, but empty input was rejected above; only ASCII digits
        // pass, so signs, decimal points and spaces fail.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(target);
        return isNum.matches();
    }

    public static boolean checkEmail(String target) {
        if (isEmpty(target)) {
            return false;
        }
        Pattern pattern = Pattern.compile("^([a-z0-9A-Z]+[-|._]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
        Matcher isEmail = pattern.matcher(target.trim());
        return isEmail.matches();
    }

    public static boolean checkPhoneNumber(String target) {
        if (isEmpty(target)) {
            return false;
        }
        // Exactly 11 ASCII digits starting with 1, with no spaces, dashes or country prefix, so
        // 13800001111 passes and +8613800001111 fails.
        Pattern pattern = Pattern.compile("^(1)\\d{10}$");
        Matcher isMobile = pattern.matcher(target);
        return isMobile.matches();
    }

    public static String hiddenPhoneNumber(String phoneNumber) {
        if (StrUtils.isEmpty(phoneNumber)) {
            return null;
        }
        char[] chars = phoneNumber.toCharArray();
        // Masks from index 3 up to the last four characters. For 13812345678 (11 chars) indices 3
        // to 6 become '*', giving 138****5678; seven characters or fewer come back unchanged.
        for (int i = 3; i < chars.length - 4; i++) {
            chars[i] = '*';
        }
        return new String(chars);
    }

    public static String hideEmail(String email) {
        if (StrUtils.isEmpty(email)) {
            return null;
        }
        int index = email.indexOf('@');
        char[] chars = email.toCharArray();
        for (int i = 2; i < index; i++) {
            chars[i] = '*';
        }
        return new String(chars);
    }

    /**
     * Gives null for null or blank input, so callers receive either null or non-empty trimmed
     * text.
     */
    public static String trim(String target) {
        if (target == null) {
            return null;
        }
        target = target.trim();
        if (StrUtils.isEmpty(target)) {
            return null;
        }
        return target;
    }

    public static boolean isEmpty(CharSequence str) {
        return null == str || 0 == str.length();
    }

    public static boolean isEmptyAfterTrim(String target) {
        return isEmpty(target != null ? target.trim() : null);
    }

    public static boolean notEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static boolean notEmptyAfterTrim(String str) {
        return !isEmptyAfterTrim(str);
    }

    /**
     * Compares by characters, so a String and a StringBuilder with the same content are equal; two
     * nulls are equal and a single null is not.
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) return true;
        if (a == null || b == null) return false;

        int length = a.length();
        if (length != b.length()) return false;

        if (a instanceof String && b instanceof String) {
            return a.equals(b);
        } else {
            for (int i = 0; i < length; i++) {
                if (a.charAt(i) != b.charAt(i)) return false;
            }
            return true;
        }
    }

    public static boolean notEquals(CharSequence a, CharSequence b) {
        return !equals(a, b);
    }

    public static String getFileNameInPath(String path) {
        if (isEmpty(path)) {
            return "";
        }
        // With no '/', lastIndexOf gives -1 and the whole path is returned; a path ending in '/'
        // gives an empty string.
        return path.substring(path.lastIndexOf("/") + 1);
    }

    public static String notNull(String target) {
        return target == null ? "" : target;
    }
}

/*
 * Null-tolerant string helpers for checking and formatting user input: trimming converters, tests
 * for phone number, verification code, password and email formats, phone number spacing, and a
 * lenient string-to-long parse. The safe* converters turn null into "", so isNotEmpty and
 * isValidateVerifyCode can call length() without their own null test.
 */
package com.lanrovan.android.usersdksocialsecurity.utils;

import android.text.TextUtils;

import com.lanrovan.lib.common.assist.Log;

import java.util.regex.Pattern;

/**
 * 字符串相关工具类.
 */
public final class StrUtils {
    private StrUtils() {
        //无参数构造
    }

    private static final String TAG = StrUtils.class.getSimpleName();

    /**
     * 判断去除首尾空白后的字符是否非空.
     *
     * @param cs 需要判断的字符
     * @return 非空返回true
     */
    public static boolean isNotEmpty(CharSequence cs) {
        // Trimming first makes whitespace-only input such as "   " count as empty.
        String str = safeTrmToStr(cs);
        return str.length() > 0;
    }

    /**
     * 验证输入的手机号的有效性
     *
     * @param phonenum 输入的手机号
     * @return 验证结果 true，有效的手机号 - false，无效的手机号
     */
    public static boolean isValidatePhoneNum(String phonenum) {

        boolean res = false;
        if (!TextUtils.isEmpty(phonenum)) {
            // Trimmed before checking, so " 13800000000 " passes; only the first character and the
            // length are tested.
            phonenum = phonenum.trim();

            if (phonenum.startsWith("1") && phonenum.length() == 11) {
                res = true;
            }
        }
        return res;
    }

    /**
     * 验证输入的验证码的有效性
     *
     * @param verifyCode 输入的验证码
     * @return 验证结果 true，有效的验证码 - false，无效的验证码
     */
    public static boolean isValidateVerifyCode(CharSequence verifyCode) {
        // isNotEmpty rejects null and blank text before length() is reached; the length test is on
        // the untrimmed text.
        return isNotEmpty(verifyCode) && verifyCode.length() == 6;
    }

    /**
     * 验证输入的密码的有效性
     *
     * @param pwd 输入的密码
     * @return 验证结果 true，有效的密码 - false，无效的密码
     */
    public static boolean isValidatePwd(String pwd) {
        boolean res = false;

        if (TextUtils.isEmpty(pwd)) {
            res = false;

        } else {

            // First character a letter or digit, then 5 to 15 word characters (letters, digits,
            // underscore), so 6 to 16 in total: "abc_12" matches, "_abc12" does not.
            String regex = "^[a-zA-Z0-9]\\w{5,15}$";
            Pattern p = Pattern.compile(regex);

            res = p.matcher(pwd).matches();
        }

        return res;
    }

    public static boolean isValidEmail(String email) {
        boolean res = false;

        if (TextUtils.isEmpty(email)) {
            res = false;

        } else {

            String regex = "[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+";
            Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);

            res = p.matcher(email).matches();
        }

        return res;
    }

    /**
     * 将手机号以固定格式转换
     *
     * @param phoneNum 需要转换的手机号码
     * @return 以固定格式转换后的手机号
     */
    public static String formatPhoneNum(String phoneNum) {

        String result = phoneNum;

        if (TextUtils.isEmpty(phoneNum)) {
            result = "";

        } else if (phoneNum.length() == 11) {
            // Splits 11 characters into 3-4-4 groups: "13812345678" becomes "138 12345678" after
            // the insert at 3, then "138 1234 5678" after the insert at 8, which counts the first
            // space. Other lengths are returned unchanged.
            StringBuilder sb = new StringBuilder(13);
            sb.append(phoneNum);
            sb.insert(3, " ");
            sb.insert(8, " ");

            result = sb.toString();
        }

        return result;
    }

    /**
     * 将CharSequence类型转为需要的格式，然后返回字符串
     *
     * @param cs 传入需要转换的对象
     * @return 转换后的字符串
     */
    public static String safeTrmToStr(CharSequence cs) {
        String result = "";

        if (null == cs) {
            result = "";

        } else {
            result = cs.toString().trim();
        }

        return result;
    }

    public static String safeToStr(CharSequence cs) {
        String result = "";

        if (null == cs) {
            result = "";

        } else {
            result = cs.toString();
        }

        return result;
    }

    /**
     * Null or empty gives 0; unparsable input like "12a" or a value past the long range is logged
     * and also gives 0, so a result of 0 does not tell a parsed zero from a failure.
     */
    public static long safeToLong(String str) {
        long ret = 0L;

        if (TextUtils.isEmpty(str)) {
            ret = 0L;
        } else {

            try {
                ret = Long.parseLong(str);

            } catch (NumberFormatException e) {
                Log.info(TAG, e.getMessage(), e);
                ret = 0L;
            }
        }
        return ret;
    }

}

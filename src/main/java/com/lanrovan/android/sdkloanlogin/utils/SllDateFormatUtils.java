/*
 * Converts between Date and text with SimpleDateFormat. When formatting or parsing fails, it
 * returns an empty string or null instead of throwing.
 */
package com.lanrovan.android.sdkloanlogin.utils;

import com.lanrovan.lib.common.utils.StrUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SllDateFormatUtils {
    private static SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM/dd");

    /**
     * 将date格式化成format设定的样式
     */
    public static String formatDate(Date date, String fromat) {
        // Any exception, such as one from a null date or an invalid pattern, is printed and leaves
        // this empty string as the result.
        String reDateStr = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(fromat);
            reDateStr = dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reDateStr;
    }

    /**
     * fromat格式的字符串解析成date
     */
    public static Date parseDate(String dateStr, String format) {
        if (StrUtils.isEmpty(dateStr)) return null;
        if (StrUtils.isEmpty(format)) format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        // The input is cut to the pattern's length, so trailing text is ignored. With the
        // 19-character default pattern, a 23-character input keeps only its first 19 characters,
        // and a shorter input is parsed whole. This relies on the pattern letters matching the
        // text widths one for one.
        int cutLength = dateStr.length();
        int length = format.length();
        if (length > cutLength) {
            length = cutLength;
        }
        try {
            return dateFormat.parse(dateStr.substring(0, length));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

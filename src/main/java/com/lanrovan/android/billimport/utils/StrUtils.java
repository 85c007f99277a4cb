package com.lanrovan.android.billimport.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Text checks of the manual card screens.
 */
public class StrUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0 || "null".equals(text);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** A credit card number: 13 to 19 digits. */
    public static boolean isValidCardNo(String cardNo) {
        return cardNo != null && cardNo.matches("\\d{13,19}");
    }

    /**
     * The name as upper-case pinyin, a space between characters ("张三" gives "ZHANG SAN"); other
     * characters are kept.
     */
    public static String getPinyinUpperCase(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder result = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination ignored) {
                // the format above is a valid one
            }
            if (pinyin != null && pinyin.length > 0) {
                if (result.length() > 0) {
                    result.append(' ');
                }
                result.append(pinyin[0].replace("U:", "V"));
            } else {
                result.append(Character.toUpperCase(c));
            }
        }
        return result.toString();
    }
}

/*
 * Converts an amount in cents to yuan by dividing by 100 and rounding to four decimal places
 * through NumberUtil. For example, 12345 becomes 123.45.
 */
package com.lanrovan.dijin.base.util;

public class Check {

    /**
     * 分转元
     */
    public static double centToYuan(double cent) {
        if (isNull(cent)) return 0;
        double value = cent / 100;
        value = NumberUtil.roundTo4Places(value);
        return value;
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }
}

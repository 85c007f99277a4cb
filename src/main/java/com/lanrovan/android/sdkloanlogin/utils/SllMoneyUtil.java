/*
 * Parses money text through BigDecimal into a double, so "12.50" gives 12.5. Null, empty or
 * non-numeric text yields 0.
 */
package com.lanrovan.android.sdkloanlogin.utils;

import java.math.BigDecimal;

public class SllMoneyUtil {

    public static double parseMoney(String money) {
        double dmoney = 0;
        try {
            dmoney = new BigDecimal(money).doubleValue();
        } catch (Exception e) {

        }
        return dmoney;

    }
}

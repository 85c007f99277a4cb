/*
 * Rounds a double to four decimal places by formatting and reparsing it. Locale.US forces a dot
 * separator that parseDouble accepts; for example, 1.23456 becomes 1.2346.
 */
package com.lanrovan.dijin.base.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberUtil {

    public static double roundTo4Places(double num) {
        DecimalFormat decimalFormat = new DecimalFormat("#####0.0000", new DecimalFormatSymbols(Locale.US));
        return Double.parseDouble(decimalFormat.format(num));
    }
}

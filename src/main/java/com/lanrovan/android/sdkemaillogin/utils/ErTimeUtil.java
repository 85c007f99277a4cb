package com.lanrovan.android.sdkemaillogin.utils;

import java.util.Calendar;

/**
 * The year and month of a bill date given in milliseconds.
 */
public class ErTimeUtil {

    public static int getYear(long time) {
        return calendar(time).get(Calendar.YEAR);
    }

    /** 1 to 12. */
    public static int getMonth(long time) {
        return calendar(time).get(Calendar.MONTH) + 1;
    }

    private static Calendar calendar(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }
}

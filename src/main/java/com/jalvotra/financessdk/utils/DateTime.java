package com.jalvotra.financessdk.utils;

import java.util.Calendar;

/**
 * Times of the finance pages, in seconds as they are kept.
 */
public class DateTime {

    /**
     * The start of today, local time, in seconds.
     */
    public static long getDayStartSeconds() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis() / 1000;
    }

    public static long getTodayStart() {
        return getDayStartSeconds();
    }
}

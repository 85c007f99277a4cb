package com.lanrovan.android.messagecentersdk.vo;

import java.util.Calendar;

/**
 * A moment in milliseconds, read as the local date and time.
 */
public class DateTime {

    private final Calendar calendar = Calendar.getInstance();

    public DateTime(long millis) {
        calendar.setTimeInMillis(millis);
    }

    /** Days from the date of the first moment to the date of the second, by the local calendar. */
    public static long daysBetween(long from, long to) {
        return (startOfDay(to) - startOfDay(from) + 12 * 3600 * 1000L) / (24 * 3600 * 1000L);
    }

    private static long startOfDay(long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    public long getTimeInMillis() {
        return calendar.getTimeInMillis();
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    /** 1 to 12. */
    public int getMonth() {
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getHour() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute() {
        return calendar.get(Calendar.MINUTE);
    }
}

package com.lanrovan.android.bbs.lib.profession.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class BBSUnitUtils {

    /**
     * Counts from 10000 up read in 万 with one decimal: 9999 is "9999", 12345 is "1.2万".
     */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.CHINA, "%.1f万", count / 10000.0);
    }

    /**
     * Today as "yyyyMMdd".
     */
    public static String currentDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Days since 1970-01-01 in the phone's time zone, so the number changes at local midnight.
     */
    public static int getCurrentDays() {
        Calendar calendar = Calendar.getInstance();
        long local = calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        return (int) TimeUnit.MILLISECONDS.toDays(local);
    }
}

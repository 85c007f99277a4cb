/*
 * Keeps repayment cycle display names and month counts as two lists paired by index, and converts
 * between index, name and month count.
 */
package com.lanrovan.android.sdkloanlogin.utils;

import java.util.ArrayList;

public class SllRepayCycleUtil {
    private static ArrayList<String> repayCycleNames = new ArrayList<String>() {
        {
            add("仅此一次");
            add("每月");
            add("每2个月");
            add("每3个月");
            add("每半年");
            add("每年");
        }
    };
    /**
     * Entry i here is the month count for name i, with 0 for the one-time choice, so both lists
     * must stay in the same order and length.
     */
    private static ArrayList<Integer> repayCycleMonths = new ArrayList<Integer>() {
        {
            add(0);
            add(1);
            add(2);
            add(3);
            add(6);
            add(12);
        }
    };

    public static ArrayList<String> getRepayCycleNames() {
        return repayCycleNames;
    }

    /**
     * An index outside 0 to 5 throws inside the try, and the method then returns -1.
     */
    public static int getCycleMonths(int i) {
        try {
            return repayCycleMonths.get(i);
        } catch (Exception e) {
        }
        return -1;
    }

    public static String getCycleName(int i) {
        try {
            return repayCycleNames.get(i);
        } catch (Exception e) {
        }
        return "";
    }

    public static String getCycleNameByMonths(int months) {
        // indexOf gives -1 for a month count that is not listed, such as 4, and getCycleName then
        // returns an empty string. A count of 6 gives index 4, the half-year name.
        int index = repayCycleMonths.indexOf(months);
        return getCycleName(index);
    }

}

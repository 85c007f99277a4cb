/*
 * Maps repayment cycle choices between list positions, display labels and month counts. cycleNames
 * and cycleMonths are parallel lists, so index i of one matches index i of the other.
 */
package com.lanrovan.android.sdkdebtassetmanager.utils;

import java.util.ArrayList;

/**
 * note：repay cycle util
 */

public class RepayCycleUtil {

    /**
     * The order must stay aligned with cycleMonths; for example, index 4 is the half-year label
     * and 6 months.
     */
    private static ArrayList<String> cycleNames = new ArrayList<String>() {
        {
            add("仅此一次");
            add("每月");
            add("每2个月");
            add("每3个月");
            add("每半年");
            add("每年");
        }
    };

    private static ArrayList<Integer> cycleMonths = new ArrayList<Integer>() {
        {
            add(0);
            add(1);
            add(2);
            add(3);
            add(6);
            add(12);
        }
    };

    public static ArrayList<String> getCycleNames() {
        return cycleNames;
    }

    /**
     * An out-of-range index is caught and yields -1.
     */
    public static int getCycleMonth(int index) {
        int result = -1;
        try {
            result = cycleMonths.get(index);
        } catch (Exception e) {
        }

        return result;
    }

    public static String getCycleName(int index) {
        String result = "";
        try {
            result = cycleNames.get(index);
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Unknown months give index -1, which getCycleName turns into an empty string; for example, 6
     * gives index 4 and its label.
     */
    public static String getCycleNameByMonths(int months){
        int index = cycleMonths.indexOf(months);
        return getCycleName(index);
    }

}

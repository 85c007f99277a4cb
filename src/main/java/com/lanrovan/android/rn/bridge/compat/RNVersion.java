/*
 * Decides once, when the class loads, which React Native version the compat classes target, and
 * lets callers read or override that choice.
 */
package com.lanrovan.android.rn.bridge.compat;

import android.util.Log;

public class RNVersion {

    private static final String RN_41_2 = "0.41.2";
    private static final String RN_47_2 = "0.47.2";

    private static String sVersion = RN_47_2;

    static {
        // Finding DevSupportManager means the 0.41.2 layout. If the lookup throws, the exception
        // is swallowed and the 0.47.2 default stays.
        try {
            Class.forName("com.facebook.react.devsupport.DevSupportManager");
            sVersion = RN_41_2;
            Log.d("RNVersion", sVersion);
        } catch (Exception ex) {
        }
        Log.d("RNVersion", sVersion);
    }

    /**
     * Comparisons are exact, so any other value makes is_41_2 false and sends callers down their
     * 0.47.2 branch.
     */
    public static void setVersion(String version) {
        sVersion = version;
    }

    public static String getVersion() {
        return sVersion;
    }

    public static boolean is_41_2() {
        return RN_41_2.equals(sVersion);
    };

    public static boolean is_47_2() {
        return RN_47_2.equals(sVersion);
    };

}

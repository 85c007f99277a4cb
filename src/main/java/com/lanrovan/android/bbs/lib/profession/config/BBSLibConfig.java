/*
 * Holds process-wide flags for the forum library in static fields. The enabled and login states
 * are set from outside, and two checks tell whether the host's platform number is 71.
 */
package com.lanrovan.android.bbs.lib.profession.config;

import com.lanrovan.lib.common.sdk.SDKManager;

public class BBSLibConfig {

    private static boolean enabled;

    private static boolean loggedIn = false;

    /**
     * Computed once when the class is initialized, whereas isSpecialPlatform asks SDKManager on
     * every call.
     */
    private static boolean notSpecialPlatform = SDKManager.getInstance().getPlatform() != 71;

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Set by the community SDK's launcher when the host starts it.
     */
    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    /**
     * Posting follows the enabled flag alone.
     */
    public static boolean isPostEnabled() {
        return isEnabled();
    }

    public static void setLoggedIn(boolean isLoggedIn) {
        loggedIn = isLoggedIn;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static boolean isNotSpecialPlatform() {
        return notSpecialPlatform;
    }

    public static boolean isSpecialPlatform() {
        return SDKManager.getInstance().getPlatform() == 71;
    }
}

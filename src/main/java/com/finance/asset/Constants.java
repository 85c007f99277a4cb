package com.finance.asset;

import com.lanrovan.lib.common.sdk.SDKManager;

/**
 * Settings of the asset module: the style of the asset header and whether it shows the member
 * entry (avatar, name and level), which only the 125 and 41 styles have.
 */
public class Constants {

    public static int headerStyle = 125;
    public static boolean memberEntryEnabled = true;

    public static boolean isLoggedIn() {
        return SDKManager.getInstance().getUserInfo().isLoggedIn();
    }

    public static boolean isHeaderStyle125() {
        return headerStyle == 125;
    }

    public static boolean isHeaderStyle41() {
        return headerStyle == 41;
    }
}

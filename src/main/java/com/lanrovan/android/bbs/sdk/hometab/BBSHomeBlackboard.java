package com.lanrovan.android.bbs.sdk.hometab;

/**
 * What the community's tabs share while the app runs: the ribbon ad the user closed, which stays
 * closed on every tab.
 */
public class BBSHomeBlackboard {

    public static String closedAdId;

    public static void setClosedAdId(String id) {
        closedAdId = id;
    }
}

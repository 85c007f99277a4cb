package com.dj.android.authorize;

/**
 * The authorize SDK's settings: the DJ host it talks to.
 */
public class DJAuthSDKManager {

    private static String host;

    /**
     * Sets the DJ host.
     */
    public static void setHost(String djHost) {
        host = djHost;
    }
}

package com.lanrovan.android.obravik;

/**
 * The financial container: its app key, channel and server.
 */
public class ObraVik {

    public enum ServerOption {
        TESTING, PRODUCTION
    }

    private static String sAppKey;
    private static String sChannel;
    private static ServerOption sServerOption = ServerOption.PRODUCTION;

    public static void init(String appKey, String channel, ServerOption serverOption) {
        sAppKey = appKey;
        sChannel = channel;
        sServerOption = serverOption;
    }
}

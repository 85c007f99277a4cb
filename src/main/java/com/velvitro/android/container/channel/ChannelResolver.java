package com.velvitro.android.container.channel;

/**
 * The channel of a standalone SDK user: its app key names it.
 */
public class ChannelResolver {
    public static String resolve(String sdkKey) {
        return sdkKey;
    }
}

package com.lanrovan.android.messagecentersdk;

/**
 * Sets the message center up with its config.
 */
public class MessageCenterSDK {

    private static MessageItemConfig config = new MessageItemConfig.Builder().build();

    public static void init(MessageItemConfig messageItemConfig) {
        config = messageItemConfig;
    }

    public static MessageItemConfig getConfig() {
        return config;
    }
}

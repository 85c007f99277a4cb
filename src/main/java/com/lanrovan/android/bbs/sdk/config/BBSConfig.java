package com.lanrovan.android.bbs.sdk.config;

import com.lanrovan.android.bbs.lib.profession.config.BBSLibConfig;

/**
 * What the community offers on this platform.
 */
public class BBSConfig {

    /**
     * Mentioning a user (@) in a reply is offered where the community posts at all, that is on every
     * platform but the special one.
     */
    public static boolean isAtFriendEnabled() {
        return BBSLibConfig.isNotSpecialPlatform();
    }
}

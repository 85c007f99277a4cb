/*
 * Slides are shown only when no user is logged in and the SDK's channel is one of two listed keys.
 */
package com.lanrovan.socialsecurity.util;

import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.ArrayList;
import java.util.List;

public class SlidesUtil {

    public static boolean shouldShowSlides() {
        return !SDKManager.getInstance().getAccountManager().isLoggedIn() && isInWhitelist(SDKManager.getInstance().getChannel());
    }

    public static boolean isInWhitelist(String key) {
        if (key == null) {
            return false;
        }
        if ("".equals(key)) {
            return false;
        }

        List<String> whitelist = new ArrayList<>();
        whitelist.add("25a01299");
        whitelist.add("25a01300");

        // The key is lowercased before the lookup, so uppercase input still matches the lowercase
        // entries.
        String keyLower = key.toLowerCase();

        return whitelist.contains(keyLower);
    }

}

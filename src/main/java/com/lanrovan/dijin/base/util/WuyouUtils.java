/*
 * Reports whether the SDK's channel code, turned to text, equals "131". isWuyou only delegates to
 * isWuyouChannel.
 */
package com.lanrovan.dijin.base.util;

import com.lanrovan.lib.common.sdk.SDKManager;

public class WuyouUtils {

    public WuyouUtils() {

    }

    public static boolean isWuyou() {
        return isWuyouChannel();
    }

    public static boolean isWuyouChannel() {
        // Concatenating with "" turns a null code into "null", which simply compares unequal.
        String channelCode = "" + SDKManager.getInstance().getChannelCode();
        return WUYOU_CHANNEL_CODE.equals(channelCode);
    }

    private static final String WUYOU_CHANNEL_CODE = "131";
}

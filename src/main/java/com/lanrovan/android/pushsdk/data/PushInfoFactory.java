/*
 * Builds unsent PushInfo records for channel 3 or channel 4 from a token; the MiPush receiver uses
 * channel 4 for its registration ID.
 */
package com.lanrovan.android.pushsdk.data;

import android.support.annotation.NonNull;

public class PushInfoFactory {
    public static PushInfo createChannelThree(@NonNull String deviceToken) {
        PushInfo pushInfo = new PushInfo(deviceToken, 3);
        return pushInfo;
    }

    public static PushInfo createChannelFour(@NonNull String deviceToken) {
        PushInfo pushInfo = new PushInfo(deviceToken, 4);
        return pushInfo;
    }
}

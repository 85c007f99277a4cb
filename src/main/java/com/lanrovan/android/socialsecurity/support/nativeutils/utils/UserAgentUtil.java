/*
 * Builds the fragment " imei/" plus SDKManager's device id, with a leading space, as a
 * StringBuilder for callers to append.
 */
package com.lanrovan.android.socialsecurity.support.nativeutils.utils;

import com.lanrovan.lib.common.sdk.SDKManager;

public class UserAgentUtil {

    public static StringBuilder setIMEI() {
        StringBuilder stringBuilder = new StringBuilder();
        return stringBuilder.append(" ").append("imei/").append(SDKManager.getInstance().getDeviceId());
    }

}

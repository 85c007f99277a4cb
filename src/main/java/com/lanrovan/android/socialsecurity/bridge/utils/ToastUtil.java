/*
 * Shows a toast with an event code, and in one variant a URL on a second line, using the
 * SDKManager context.
 */
package com.lanrovan.android.socialsecurity.bridge.utils;

import com.lanrovan.lib.common.assist.Toaster;
import com.lanrovan.lib.common.sdk.SDKManager;

public class ToastUtil {
    public static void showEventWithUrl(String eventCode, String url) {

        Toaster toaster = new Toaster(SDKManager.getInstance().getContext());
        String msg = "EventCode: " + eventCode + "\n" + "URL: " + url;
        toaster.show(msg);

    }

    public static void showEvent(String eventCode) {

        Toaster toaster = new Toaster(SDKManager.getInstance().getContext());
        String msg = "EventCode: " + eventCode;
        toaster.show(msg);

    }
}

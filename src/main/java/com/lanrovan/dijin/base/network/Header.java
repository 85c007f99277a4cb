/*
 * Builds the header map shared by the API requests from the application context, stored
 * preferences, device helpers and the SDK manager.
 */
package com.lanrovan.dijin.base.network;

import android.app.Application;
import android.text.TextUtils;

import com.lanrovan.dijin.base.BaseSDKManager;
import com.lanrovan.dijin.base.util.DeviceUtil;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.AppUtil;

import java.util.HashMap;

public class Header {

    public static HashMap<String, String> initHeads() {
        Application context = BaseSDKManager.getInstance().getApplication();
        HashMap<String, String> headers = new HashMap<>();
        String wjfUserId = (String)SPUtil.getValue(context, "wjfUserId", "");
        // wjfUserId is sent only once a non-empty value has been stored. The other headers are
        // always put, even when their value is empty.
        if(!TextUtils.isEmpty(wjfUserId)) {
            headers.put("wjfUserId", wjfUserId);
        }
        headers.put("X-Uuid", DeviceUtil.getUuid(context));
        // The client IP is read from preferences under "outer_ip" and falls back to "".
        headers.put("X-ClientIp", (String)SPUtil.getValue(context, "outer_ip", ""));
        headers.put("X-Imei", AppUtil.getImei(context));
        // Concatenating with "" turns the platform value into a String.
        headers.put("X-Platform", "" + SDKManager.getInstance().getPlatform());
        headers.put("X-Appver", SDKManager.getInstance().getAppVersion());
        headers.put("X-Mc", SDKManager.getInstance().getMc());
        headers.put("X-Deviceid", SDKManager.getInstance().getDeviceId());
        return headers;
    }

}

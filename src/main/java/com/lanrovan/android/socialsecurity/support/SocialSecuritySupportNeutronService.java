/*
 * Exposes a Neutron service method, addressed by its Target string, that turns a tab-click
 * notification into a React Native device event. The JSON params are read into TabIndex, and its
 * tabIndex value is sent as the "tabIndex" entry of a "ClickTabViewCalBack" event.
 */
package com.lanrovan.android.socialsecurity.support;

import android.app.Activity;
import android.support.annotation.Keep;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.lanrovan.android.neutron.annotation.Target;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.socialsecurity.support.mode.TabIndex;
import com.lanrovan.android.socialsecurity.support.utils.DeviceEventUtil;
import com.lanrovan.lib.common.assist.Log;

@Keep
public class SocialSecuritySupportNeutronService {

    private static final String TAG = SocialSecuritySupportNeutronService.class.getName();

    public SocialSecuritySupportNeutronService() {
    }


    @Target("social-security-support_callback_1506423963147_1")
    public void clickTabViewCalBack(Activity activity, Params params, INeutronCallBack callBack) {
        Log.debug(TAG, "clickTabViewCalBack");
        try {
            // Content that is null or not valid JSON throws here; the empty catch below then drops
            // the notification, so no event is sent.
            TabIndex tabIndex = new Gson().fromJson(params.getContent(), TabIndex.class);
            WritableMap event = Arguments.createMap();
            event.putString("tabIndex",tabIndex.tabIndex);
            // callBack is not called on success or on failure.
            DeviceEventUtil.sendEvent("ClickTabViewCalBack", event);
        } catch (Exception e) {
        }
    }
}

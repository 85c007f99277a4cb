/*
 * Answers the finance SDK's callbacks. A login request goes through LoginRegisterManager and
 * reports the outcome to the SDK's listener, an expired login shows a toast and then logs out, and
 * each protocol string is recorded as an analytics event under ActionRecordImpl's protocol event
 * name.
 */
package com.lanrovan.android.socialsecurity.bridge.finance;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.jalvotra.financessdk.open.FinanceCallback;
import com.jalvotra.financessdk.open.IRequestActionListener;
import com.jalvotra.point.PointSDK;
import com.lanrovan.android.socialsecurity.bridge.LoginRegisterManager;
import com.lanrovan.lib.common.assist.Toaster;

import java.util.HashMap;
import java.util.Map;

/**
 * describe: 理财事件回调接口实现者
 */
public class FinanceCallbackImp implements FinanceCallback {

    @Override
    public void requestLogin(Context context, final IRequestActionListener listener) {
        // The cast requires the SDK to pass an Activity; any other Context throws
        // ClassCastException.
        LoginRegisterManager.login((Activity) context, new LoginRegisterManager.OnLoginListener() {
            @Override
            public void onLogin(boolean loginState) {
                // Only the login state is passed on, and the two other result arguments are always
                // null.
                listener.onResult(loginState, null, null);
            }
        });
    }

    @Override
    public void onLoginExpired(Context context) {
        new Toaster(context).show("登录信息失效，请重新登录");
        LoginRegisterManager.logout((Activity) context);
    }

    @Override
    public void onEvent(Context context) {
    }

    @Override
    public void handleAlvoVikProtocol(Activity activity, String protocol) {
        Log.d("FinanceCallbackImp", "handleAlvoVikProtocol : " + protocol);
        // Each call builds a fresh map with the single key "protocol".
        Map<String, String> eventData = new HashMap<>();
        eventData.put("protocol", protocol);
        PointSDK.record(ActionRecordImpl.protocolEventName, eventData);
    }

}

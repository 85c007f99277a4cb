package com.lanrovan.android.socialsecurity.login;

import android.app.Activity;
import android.content.Intent;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.usersdksocialsecurity.ILoginListener;
import com.lanrovan.android.usersdksocialsecurity.LrLoginObserver;
import com.lanrovan.android.usersdksocialsecurity.UserCenter;
import com.lanrovan.android.usersdksocialsecurity.utils.DoneBuilder;

/**
 * Route of social-security-login: the user center's login screen, answering the callback with
 * {"status":"success"} or {"status":"cancel"}.
 */
public class TorvoTorSdkNeutronService {

    public Intent openLogin(Activity activity, String params, final INeutronCallBack callBack) {
        if (activity == null) {
            return null;
        }
        LrLoginObserver.getInstance().setListener(new ILoginListener() {
            @Override
            public void onLoginSuccess() {
                answer("success");
            }

            @Override
            public void onCancel() {
                answer("cancel");
            }

            private void answer(String status) {
                if (callBack != null) {
                    callBack.onDone(new DoneBuilder().put("status", status).build());
                }
            }
        });
        return UserCenter.getLoginIntent(activity);
    }
}

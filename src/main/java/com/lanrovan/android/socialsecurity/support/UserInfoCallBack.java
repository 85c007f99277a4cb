/*
 * Neutron callback that parses a user-info JSON reply into UserRawConfig and passes it to the
 * listener. On a parse exception or a route error, the listener receives an empty UserRawConfig
 * instead.
 */
package com.lanrovan.android.socialsecurity.support;

import com.google.gson.Gson;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.socialsecurity.bridge.data.UserRawConfig;

final class UserInfoCallBack implements INeutronCallBack {
    /**
     * Assign this before the reply arrives. While it is null, every reply is dropped.
     */
    LoginRegisterManager.OnGetUserInfoListener listener;

    UserInfoCallBack() {
    }

    @Override
    public void onDone(Object result) {
        this.handleRawConfig((String) result);
    }

    public void handleRawConfig(String rawJson) {
        try {
            UserRawConfig userRawConfig = new Gson().fromJson(rawJson, UserRawConfig.class);
            if(this.listener != null) {
                // Gson returns null for a null string, so the listener can receive null here,
                // unlike on the fallback paths.
                this.listener.onUserInfo(userRawConfig);
            }
        } catch (Exception e) {
            if(this.listener != null) {
                this.listener.onUserInfo(new UserRawConfig());
            }
        }

    }

    @Override
    public void onError(Error error) {
        if(this.listener != null) {
            this.listener.onUserInfo(new UserRawConfig());
        }

    }
}

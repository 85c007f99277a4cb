/*
 * Answers SDK queries about the current user and environment by reading UserManager and
 * HostDelegate on each call, so the results follow login state without caching.
 */
package com.lanrovan.socialsecurity;

import com.lanrovan.android.usersdksocialsecurity.UserManager;
import com.lanrovan.android.usersdksocialsecurity.WacUserInfo;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.socialsecurity.mode.module.Environment;

public class SocialSecurityHostInfoExtractor implements HostInfoExtractor {
    @Override
    public long getUserId() {
        WacUserInfo user = UserManager.getInstance().getUserInfo();
        // With no user info, the id is 0, and the name and uuid getters below return null.
        return user != null ? user.getUid() : 0;
    }

    @Override
    public String getUserName() {
        WacUserInfo user = UserManager.getInstance().getUserInfo();
        return user != null ? user.getUserName() : null;
    }

    @Override
    public String getUserUuid() {
        WacUserInfo user = UserManager.getInstance().getUserInfo();
        return user != null ? user.getUuid() : null;
    }

    @Override
    public String getToken() {
        return UserManager.getInstance().getToken();
    }

    @Override
    public String getRefreshToken() {
        return UserManager.getInstance().getRefreshToken();
    }

    @Override
    public boolean isTestEnvironment() {
        // True only for the DEBUG and TEST environments. Any other value, including null, gives
        // false, because the constants are the receivers of equals.
        return Environment.DEBUG.equals(HostDelegate.getEnvironment()) || Environment.TEST.equals(HostDelegate.getEnvironment());
    }

    @Override
    public boolean isLoggedIn() {
        return UserManager.getInstance().isLogin();
    }

    @Override
    public String getExtraInfo() {
        return "";
    }

    @Override
    public String getExtraData() {
        return null;
    }
}

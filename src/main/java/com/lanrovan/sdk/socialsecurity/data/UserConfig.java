/*
 * Builds a user snapshot from a WacUserInfo plus UserManager session state, with a toString that
 * prints every field. Profile, binding, login type and token fields are filled only when a user
 * info object is given. The login flag is always read from UserManager.
 */
package com.lanrovan.sdk.socialsecurity.data;

import com.lanrovan.android.usersdksocialsecurity.UserManager;
import com.lanrovan.android.usersdksocialsecurity.WacUserInfo;

/**
 * 用户信息bean
 */

public class UserConfig {
    long uid;
    String userName;
    String mail;
    String mobile;
    String token;
    String refreshToken;
    boolean isLogin;
    boolean isEmailBound;
    boolean isMobileBound;
    int loginType;

    /**
     * With a null argument the result keeps Java defaults: uid 0, strings null, booleans false,
     * loginType 0. isLogin still reflects UserManager, so it can be true while the other fields
     * stay empty.
     */
    public static UserConfig getUserConfigJson(WacUserInfo wacUserInfo) {
        UserConfig userConfig = new UserConfig();
        if (wacUserInfo != null) {
            userConfig.uid = wacUserInfo.getUid();
            userConfig.userName = wacUserInfo.getUserName();
            userConfig.mail = wacUserInfo.getEmail();
            userConfig.mobile = wacUserInfo.getMobNum();
            userConfig.isEmailBound = wacUserInfo.isEmailBound();
            userConfig.isMobileBound = wacUserInfo.isMobNumBound();
            // Stores the login type as its numeric value from getValue, so the snapshot holds an
            // int, not the enum.
            userConfig.loginType = wacUserInfo.getLoginType().getValue();
            userConfig.refreshToken = UserManager.getInstance().getRefreshToken();
            // Tokens come from UserManager, not from the user info object, so they show the
            // manager's current session.
            userConfig.token = UserManager.getInstance().getToken();
        }
        userConfig.isLogin = UserManager.getInstance().isLogin();
        return userConfig;
    }

    @Override
    public String toString() {
        return "UserConfig{" +
                "uid=" + uid +
                ", userName='" + userName + '\'' +
                ", mail='" + mail + '\'' +
                ", mobile='" + mobile + '\'' +
                ", token='" + token + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", isLogin=" + isLogin +
                ", isEmailBound=" + isEmailBound +
                ", isMobileBound=" + isMobileBound +
                ", loginType=" + loginType +
                '}';
    }
}

/*
 * Turns a raw user record into the user model by copying and renaming fields, and works out
 * whether the user is logged in.
 */
package com.lanrovan.android.socialsecurity.bridge.data;

import com.lanrovan.android.socialsecurity.support.nativeutils.utils.StrUtils;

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
     * A null raw record gives a default user: uid 0, null strings, false flags and loginType 0.
     * The field mapping is account→userName, email→mail, mobNum→mobile,
     * activateEmail→isEmailBound, activateSMS→isMobileBound and lastLoginMethod→loginType.
     */
    public static UserConfig getUserConfigJson(UserRawConfig userRawConfig) {
        UserConfig user = new UserConfig();

        if (userRawConfig != null) {
            user.uid = userRawConfig.uid;
            user.userName = userRawConfig.account;
            user.mail = userRawConfig.email;
            user.mobile = userRawConfig.mobNum;
            user.isEmailBound = userRawConfig.activateEmail;
            user.isMobileBound = userRawConfig.activateSMS;
            user.loginType = userRawConfig.lastLoginMethod;
            user.refreshToken = userRawConfig.refreshToken;
            user.token = userRawConfig.token;
        }

        // isLogin is true only when a token is present and not empty. For example, a raw record
        // with token "" still has its other fields copied, but isLogin is false.
        user.isLogin = userRawConfig != null && !StrUtils.isEmpty(userRawConfig.token);
        return user;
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

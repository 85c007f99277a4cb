/*
 * Enumerates login channels, each carrying a fixed int returned by getValue. Two from overloads
 * map server codes back to channels, and the two use different code tables.
 */
package com.lanrovan.android.usersdksocialsecurity;

import java.io.Serializable;

public enum LoginType implements Serializable {
    NORMAL(0),
    QQ(1),
    SINA(2),
    TECENT_WEIBO(3),
    WEIXIN(4),
    REGISTER(5),
    USERNAME(6),
    MOBILE(7),   // 手机账号登陆
    EMAIL(8),    // 邮箱登陆

    /**
     * 仅用于登陆UIKit
     */
    SMS(9),
    /**
     * 仅用于登陆UIKit,最初的未操作状态
     */
    NONE(10);
    private int mValue;

    LoginType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Maps uikit codes: 101–103 are third-party channels, 0 is NONE, 1–3 and 11 are username,
     * mobile, email and SMS logins, and any other code gives NORMAL. For example 2 gives MOBILE
     * here but SINA in from(int).
     */
    public static LoginType from(int value, boolean uikit) {
        return value == 101 ? QQ
                : value == 102 ? WEIXIN
                : (value == 103 ? SINA
                : (value == 0 ? NONE
                : (value == 1 ? USERNAME
                : (value == 2 ? MOBILE
                : (value == 3 ? EMAIL
                : (value == 11 ? SMS
                : NORMAL))))));
    }

    /**
     * For example 103 yields TECENT_WEIBO here, while the two-argument overload yields SINA;
     * unknown codes give NORMAL.
     */
    public static LoginType from(int value) {
        return value == 1 ? QQ
                : value == 2 ? SINA
                : value == 3 ? TECENT_WEIBO
                : value == 4 ? WEIXIN
                : value == 5 ? REGISTER
                : value == 101 ? QQ
                : value == 102 ? WEIXIN
                : value == 103 ? TECENT_WEIBO
                : NORMAL;
    }
}

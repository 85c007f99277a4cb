/*
 * Login types with integer codes 0 to 5; getValue() gives the code and from() turns a code back
 * into a type.
 */
package com.lanrovan.android.socialsecurity.bridge.mode;

public enum LoginType {
    NORMAL(0),
    QQ(1),
    SINA(2),
    TECENT_WEIBO(3),
    WEIXIN(4), REGISTER(5), ;

    private int mValue;

    LoginType(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Unknown codes fall back to NORMAL: from(6) and from(-1) both return NORMAL, and so does 0.
     */
    public static LoginType from(int value) {
        if (value == 1) {
            return QQ;
        } else if (value == 2) {
            return SINA;
        } else if (value == 3) {
            return TECENT_WEIBO;
        } else if (value == 4) {
            return WEIXIN;
        } else if (value == 5) {
            return REGISTER;
        }
        return NORMAL;
    }
}

/*
 * Result codes sent to the caller as resultState by GesturePasswordNeutronWrapper.
 */
package com.lanrovan.android.socialsecurity.gesturepassword;

import android.support.annotation.Keep;

@Keep
public enum GesturePasswordCallBack {

    /**
     * 0 means cancelled, 1 verified, 2 re-login succeeded.
     */
    UserVerifyCancel(0),
    UserVerifySuccess(1),
    UserReLoginSuccess(2);

    private int mValue;

    GesturePasswordCallBack(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}

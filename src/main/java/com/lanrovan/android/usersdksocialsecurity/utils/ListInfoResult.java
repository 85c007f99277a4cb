package com.lanrovan.android.usersdksocialsecurity.utils;

import android.text.TextUtils;

import com.lanrovan.android.usersdksocialsecurity.network.LrListInfoResponse;

/**
 * The account states of a list-info response that the user center screens choose by.
 */
public class ListInfoResult {

    private final LrListInfoResponse info;

    public ListInfoResult(LrListInfoResponse info) {
        this.info = info;
    }

    /**
     * True when the account already has a password.
     */
    public boolean getPasswordState() {
        return info.activatePass;
    }

    /**
     * True when a mobile number is bound: SMS activated and a number present.
     */
    public boolean getBindPhoneState() {
        return info.activateSMS && !TextUtils.isEmpty(info.mobNum);
    }
}

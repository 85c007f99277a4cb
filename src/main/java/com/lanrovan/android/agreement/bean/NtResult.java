package com.lanrovan.android.agreement.bean;

import android.support.annotation.Keep;

/**
 * Answer of the should_show_agreement route: code 1 means the agreement dialog is to be shown.
 */
@Keep
public class NtResult {

    int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}

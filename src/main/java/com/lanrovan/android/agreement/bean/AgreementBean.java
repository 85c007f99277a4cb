/*
 * Mutable holder that pairs an integer code with an AgreementData payload, exposed through getters
 * and setters and marked @Keep.
 */
package com.lanrovan.android.agreement.bean;

import android.support.annotation.Keep;

@Keep
public class AgreementBean {

    int code;
    AgreementData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public AgreementData getData() {
        return data;
    }

    public void setData(AgreementData data) {
        this.data = data;
    }
}

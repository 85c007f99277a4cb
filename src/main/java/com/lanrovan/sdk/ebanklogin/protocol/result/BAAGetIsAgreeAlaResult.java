/*
 * Response that reports, as a boolean in its "data" field, whether something has been checked;
 * ischecked exposes it and setIschecked overrides it.
 */
package com.lanrovan.sdk.ebanklogin.protocol.result;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAABankBaseResult;

public class BAAGetIsAgreeAlaResult extends BAABankBaseResult<BAAGetIsAgreeAlaResult> {

    @SerializedName("error")
    private Object error;
    @SerializedName("code")
    private int code;
    @SerializedName("needRetry")
    private Object needRetry;

    /**
     * Gson leaves this false when "data" is absent.
     */
    @SerializedName( "data")
    private boolean ischecked;

    public boolean ischecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}

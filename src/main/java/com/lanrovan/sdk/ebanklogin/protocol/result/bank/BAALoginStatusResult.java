package com.lanrovan.sdk.ebanklogin.protocol.result.bank;

import com.google.gson.annotations.SerializedName;

/**
 * State of a login task: 200 logged in (entryId is the bound entry), 201 still working, 410 and
 * 411 failed; a verification the bank asks for comes with it.
 */
public class BAALoginStatusResult extends BAABankBaseResult<BAALoginStatusResult> {

    @SerializedName("taskId")
    public String taskId;

    @SerializedName("entryId")
    public long entryId;

    @SerializedName("bankCustomerPhone")
    public String bankCustomerPhone;

    @SerializedName("errorCode")
    public String errorCode;

    @SerializedName("verification")
    public Verification verification;

    /**
     * verifyType MOBILE (an SMS code, its text in verificationByText) or PICTURE (a Base64 image
     * in verificationByImg); valid for verificationValidTime seconds.
     */
    public static class Verification {
        @SerializedName("verifyType")
        public String verifyType;

        @SerializedName("verificationByText")
        public String verificationByText;

        @SerializedName("verificationByImg")
        public String verificationByImg;

        @SerializedName("verificationValidTime")
        public Long verificationValidTime;

        @SerializedName("canRefresh")
        public boolean canRefresh;

        @SerializedName("hintInfo")
        public String hintInfo;
    }
}

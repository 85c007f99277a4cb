package com.lanrovan.sdk.ebanklogin.protocol.request.bank;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACIdentificationInfo;

/**
 * Logs in to an online bank with an account of the given input type (accType) and access.
 */
public class BAALoginRequest {

    @SerializedName("accType")
    public int accType;

    @SerializedName("bankId")
    public long bankId;

    @SerializedName("accessName")
    public String accessName;

    @SerializedName("entryName")
    public String entryName;

    @SerializedName("password")
    public String password;

    @SerializedName("publicKeyId")
    public String publicKeyId;

    @SerializedName("isSavePwd")
    public boolean isSavePwd;

    @SerializedName("identification")
    public BACIdentificationInfo identification;

    @SerializedName("isCreditCard")
    public boolean isCreditCard;

    @SerializedName("select")
    public String select;

    @SerializedName("simpleAccountId")
    public long simpleAccountId;

    @SerializedName("loanProductCode")
    public String loanProductCode;
}

package com.lanrovan.sdk.ebanklogin.protocol.request.bank;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACIdentificationInfo;

/**
 * Logs in again with a bound entry; an empty password uses the one the server keeps.
 */
public class BAALoginByEntryRequest {

    @SerializedName("entryId")
    public long entryId;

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
}

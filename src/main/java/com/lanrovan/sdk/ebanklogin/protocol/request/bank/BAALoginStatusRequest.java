package com.lanrovan.sdk.ebanklogin.protocol.request.bank;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the status of a login task.
 */
public class BAALoginStatusRequest {

    @SerializedName("tId")
    public String tId;
}

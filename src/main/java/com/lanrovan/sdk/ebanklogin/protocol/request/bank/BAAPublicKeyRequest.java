package com.lanrovan.sdk.ebanklogin.protocol.request.bank;

import com.google.gson.annotations.SerializedName;

/**
 * Asks the crawler for its public key in the given format ("der").
 */
public class BAAPublicKeyRequest {

    @SerializedName("type")
    public String type;
}

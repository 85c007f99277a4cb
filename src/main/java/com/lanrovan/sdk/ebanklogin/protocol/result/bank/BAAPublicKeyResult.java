package com.lanrovan.sdk.ebanklogin.protocol.result.bank;

import com.google.gson.annotations.SerializedName;

/**
 * The crawler's public key (PEM) and its id.
 */
public class BAAPublicKeyResult extends BAABankBaseResult<BAAPublicKeyResult> {

    @SerializedName("publicKey")
    public String publicKey;

    @SerializedName("publicKeyId")
    public String publicKeyId;
}

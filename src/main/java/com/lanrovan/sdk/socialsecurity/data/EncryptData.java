/*
 * Pairs a value and public key with a result that Gson maps to the RSAString key.
 */
package com.lanrovan.sdk.socialsecurity.data;

import com.google.gson.annotations.SerializedName;

public class EncryptData {
    public String value;
    public String publicKey;
    @SerializedName(value = "RSAString")
    public String encryptResult;
}

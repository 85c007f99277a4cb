/*
 * Holds value and publicKey; Gson maps encryptResult to the JSON key RSAString.
 */
package com.lanrovan.android.socialsecurity.bridge.data;

import com.google.gson.annotations.SerializedName;

public class EncryptData {
    public String value;
    public String publicKey;
    @SerializedName("RSAString")
    public String encryptResult;
}

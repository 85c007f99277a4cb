/*
 * Holds four strings for Gson; only encryptResult carries an explicit @SerializedName, equal to
 * its field name.
 */
package com.lanrovan.android.socialsecurity.bridge.data;

import com.google.gson.annotations.SerializedName;

public class AESEncryptData {
    @SerializedName("encryptResult")
    public String encryptResult;

    public String aesKey;
    public String ivString;
    public String content;
}

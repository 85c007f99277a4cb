package com.lanrovan.sdk.ebanklogin.protocol.vo.bank;

/**
 * A password encrypted for the crawler, and the id of the public key used.
 */
public class BAABankEncryptInfo {
    public final String encryptPsw;
    public final String publicId;

    public BAABankEncryptInfo(String encryptPsw, String publicId) {
        this.encryptPsw = encryptPsw;
        this.publicId = publicId;
    }
}

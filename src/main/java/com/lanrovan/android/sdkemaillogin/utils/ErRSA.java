package com.lanrovan.android.sdkemaillogin.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts a mailbox password for the mail service with the service's RSA public key (X.509,
 * Base64); the text sent is the Base64 of the cipher bytes.
 */
public class ErRSA {

    /** The public half of the mail service's key pair of this build; the service keeps the other. */
    public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCwt+1qgHDYUvMe0GY/ti7ZfvH+cVXtfO0VYMe6bbp109E1Nt20"
            + "bZaIPkRijm1OjD43uDOJW8/V9TZUqvlHJyxpoVbZHl7pZfs/bXrtYgoiVX5Ck4pZYlI33WOy8sUma+ARNCBz7dtlGa+YfQdxcaEhlspmw3BBpfSh"
            + "L/4+KX5RJQIDAQAB";

    public static String encrypt(String text) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}

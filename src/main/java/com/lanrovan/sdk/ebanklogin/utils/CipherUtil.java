/*
 * Encrypts a string with an RSA public key given in PEM or bare Base64 form and returns the
 * ciphertext as Base64. The key text loses its PEM markers and newlines, is decoded as an X.509
 * key spec and is used with PKCS#1 v1.5 padding.
 */
package com.lanrovan.sdk.ebanklogin.utils;

import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * rsa非对称加密
 */
public class CipherUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private CipherUtil() {
    }

    public static String encryptWithPublicKey(String data, String publicKey) throws InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        byte[] keyFacory = Base64.decode(stripPemHeaders(publicKey));
        X509EncodedKeySpec encodedKeySpec = new X509EncodedKeySpec(keyFacory);

        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        RSAPublicKey rsaPublicKey = (RSAPublicKey) keyFactory.generatePublic(encodedKeySpec);
        // With PKCS#1 v1.5 the input can be at most the key size in bytes minus 11, e.g. 245 bytes
        // for a 2048-bit key; longer data throws IllegalBlockSizeException.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
        // The data bytes use the platform default charset.
        byte[] cipherData = cipher.doFinal(data.getBytes());
        String pwd = Base64.encode(cipherData);
        return pwd;
    }

    private static String stripPemHeaders(String key) {
        String stripped = key;
        // Null or empty keys are returned unchanged.
        if (!StrUtils.isEmpty(key)) {
            stripped = key.replace("-----BEGIN PUBLIC KEY-----", "")
                    .replace("-----END PUBLIC KEY-----", "")
                    .replace("\n", "");
        }
        Log.d("encodePublicKey", stripped);
        return stripped;
    }
}

/*
 * Generates RSA key pairs, rebuilds public and private keys from Base64 strings, and encrypts or
 * decrypts bytes with RSA and PKCS#1 v1.5 padding. The EncryptData path encodes value as UTF-8,
 * encrypts it with the key loaded from publicKey, and stores the Base64 ciphertext in
 * encryptResult. Failures are caught and returned as null, or as an empty EncryptData, instead of
 * being thrown, so callers must check results.
 */
package com.lanrovan.android.socialsecurity.support.nativeutils.utils;

import android.util.Base64;

import com.lanrovan.sdk.socialsecurity.data.EncryptData;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {

    //生成密钥
    public static KeyPair generateRSAKeyPair() {
        // Default key size is 2048 bits.
        return generateRSAKeyPair(2048);
    }

    public static KeyPair generateRSAKeyPair(int length) {
        try {
            KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
            // The size is in bits; a size the provider does not support throws
            // InvalidParameterException, which the catch below does not cover.
            kpg.initialize(length);
            return kpg.genKeyPair();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when no RSA provider is available.
        return null;
    }


    /**
     * 公钥加密
     */
    public static byte[] encryptByPublicKey(byte[] data, String publicKey) {
        // 得到公钥
        PublicKey kp = loadPublicKey(publicKey);
        // If the key string cannot be parsed, loadPublicKey returns null, cipher.init then fails
        // inside encryptData and is caught, so the result is null too.
        return encryptData(data, kp);
    }

    public static byte[] encryptData(byte[] data, PublicKey kp) {
        try {
            // PKCS#1 v1.5 padding uses 11 bytes, so a 2048-bit (256-byte) key encrypts at most 245
            // bytes per call; longer input throws and yields null.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, kp);
            byte[] bytes = cipher.doFinal(data);
            return bytes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 私钥解密
     */
    public static byte[] decryptData(byte[] data, PrivateKey privateKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // A key that does not match the encrypting public key, or damaged ciphertext, fails
            // the padding check and yields null.
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 从字符串中加载公钥
     *
     * @param publicKeyStr 公钥数据字符串
     */
    public static PublicKey loadPublicKey(String publicKeyStr) {
        try {
            byte[] buffer = Base64.decode(publicKeyStr, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // The decoded bytes must be an X.509 SubjectPublicKeyInfo encoding; bad Base64 throws
            // IllegalArgumentException, which is caught.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            return keyFactory.generatePublic(keySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 从字符串中加载私钥<br>
     * 加载时使用的是PKCS8EncodedKeySpec（PKCS#8编码的Key指令）。
     */
    public static PrivateKey loadPrivateKey(String privateKeyStr) {
        try {
            byte[] buffer = Base64.decode(privateKeyStr, Base64.DEFAULT);
            // Only PKCS#8 bytes parse here; a bare PKCS#1 RSA private key is rejected and null is
            // returned.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePrivate(keySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static EncryptData encryptByPublicKey(EncryptData encryptData) {
        try {
            // A null value throws here, and a failed encryption makes Base64.encode throw on null;
            // both land in the catch.
            byte[] encryptResult = encryptByPublicKey(encryptData.value.getBytes("UTF-8"), encryptData.publicKey);
            // NO_WRAP leaves out line breaks, so the result is a single line even for long
            // ciphertexts.
            encryptData.encryptResult = new String(Base64.encode(encryptResult, Base64.NO_WRAP));
            // The same object that was passed in is returned, now with encryptResult filled.
            return encryptData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On failure a new object is returned, so the caller's original keeps its old
        // encryptResult.
        return new EncryptData();
    }

}

package com.lanrovan.android.socialsecurity.support.nativeutils.utils;

import android.util.Base64;

import com.lanrovan.android.socialsecurity.bridge.data.AESEncryptData;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Encrypts the content with AES/CBC/PKCS5Padding under the key and IV (their UTF-8 bytes) and
     * puts the result, in Base64, in encryptResult.
     */
    public static AESEncryptData encryptAES(AESEncryptData data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(data.aesKey.getBytes(UTF_8), "AES"),
                new IvParameterSpec(data.ivString.getBytes(UTF_8)));
        data.encryptResult = Base64.encodeToString(cipher.doFinal(data.content.getBytes(UTF_8)), Base64.NO_WRAP);
        return data;
    }
}

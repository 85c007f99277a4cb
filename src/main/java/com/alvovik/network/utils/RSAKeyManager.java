package com.alvovik.network.utils;

import android.text.TextUtils;

/**
 * The server's RSA public key the request keys are sent under. Requests that wait for it
 * (SafeRequestManager) go once it is set.
 */
public class RSAKeyManager {
    private static final RSAKeyManager INSTANCE = new RSAKeyManager();

    public static volatile String publicKey;

    public static RSAKeyManager getInstance() {
        return INSTANCE;
    }

    public void setPublicKey(String key) {
        publicKey = key;
        if (!TextUtils.isEmpty(key)) {
            SafeRequestManager.getInstance().sendWaiting();
        }
    }

    public String getPublicKey() {
        return publicKey;
    }
}

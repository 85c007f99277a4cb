package com.alvovik.network.utils;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * The AES keys of the encrypted requests, one per request path, made at random on first use. The
 * key goes to the server RSA-encrypted with the request, and the server encrypts its answer with
 * the same key.
 */
public class AESKeyManager {
    private static final AESKeyManager INSTANCE = new AESKeyManager();
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final Map<String, String> keys = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public static AESKeyManager getInstance() {
        return INSTANCE;
    }

    public synchronized String getRequestKey(String path) {
        String key = keys.get(path);
        if (key == null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
            }
            key = builder.toString();
            keys.put(path, key);
        }
        return key;
    }

    public String getResponseKey(String path) {
        return getRequestKey(path);
    }

    /** Forgets every key; the next requests make new ones. */
    public synchronized void clear() {
        keys.clear();
    }
}

package com.lanrovan.android.sdkemaillogin.utils;

import android.util.Base64;

/**
 * Base64 text of bytes, on one line.
 */
public class ErBase64 {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}

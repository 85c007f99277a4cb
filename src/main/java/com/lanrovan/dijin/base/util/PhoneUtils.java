/*
 * Holds only a private constructor that throws, so calling it directly always fails.
 */
package com.lanrovan.dijin.base.util;

import android.annotation.SuppressLint;

@SuppressLint("MissingPermission")
public class PhoneUtils {

    private PhoneUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
}

package com.lanrovan.android.sdkmanuallogin;

/**
 * Binding variable and property ids of this module.
 */
public class BR {
    public static final int _all = 0;
    public static final int uiModel = 1;
    public static final int bankInfo = 2;
    public static final int cvvInfo = 3;
    public static final int expiryInfo = 4;
    public static final int firstInfo = 5;
    public static final int nameInfo = 6;
    public static final int numberInfo = 7;
    public static final int otherInfo = 8;
    public static final int value = 9;
}

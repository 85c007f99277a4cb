package com.lanrovan.android.sdkemaillogin.data;

/**
 * Why an email import ended without bills, as its caller hears it.
 */
public class ErEmailRefreshCancelType {
    public static final int CANCEL_BY_USER = 0;
    public static final int LOGIN_CANCEL = 1;
    public static final int IMPORT_FAILED = 2;
    public static final int IMPORT_TIMEOUT = 3;
}

package com.lanrovan.sdk.ebanklogin.config;

/**
 * Request codes of the screens the e-bank login starts for a result.
 */
public class BAARequestCode {
    /** The import progress screen started after a login. */
    public static final int BANK_PARSE = 1001;
}

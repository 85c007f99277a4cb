package com.lanrovan.android.sdkdebtassetmanager.utils;

public class DAMRequestCodeAndKey {
    /** The import type of a loan account. */
    public static final int LOAN_IMPORT_TYPE = 4;
}

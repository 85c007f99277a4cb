package com.lanrovan.android.sdkloanlogin.mode;

/**
 * Import types the loan API is told about.
 */
public class SllRequestCode {

    /** A loan the user entered by hand. */
    public static final int MANUAL_IMPORT_TYPE = 1;
}

package com.lanrovan.android.sdkemaillogin.utils;

/**
 * Intent extra keys of the email screens.
 */
public class ErKey {
    /** The parse screen starts the parse itself instead of following one already running. */
    public static final String KEY_START_PARSE = "key_start_parse";
}

package com.lanrovan.android.ccmmiddleware.data;

/**
 * The server's yes or no.
 */
public class JsonBoolean {
    public boolean result;
}

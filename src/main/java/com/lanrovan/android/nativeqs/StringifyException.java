package com.lanrovan.android.nativeqs;

/** An object that cannot be written as a query string. */
public class StringifyException extends Exception {
    public StringifyException(String message, Throwable cause) {
        super(message, cause);
    }
}

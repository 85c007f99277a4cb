package com.lanrovan.android.nativeqs;

/** A query string that cannot be read into an object. */
public class ParseException extends Exception {
    public ParseException(String message, Throwable cause) {
        super(message, cause);
    }
}

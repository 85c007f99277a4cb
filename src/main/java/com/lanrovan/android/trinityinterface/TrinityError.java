package com.lanrovan.android.trinityinterface;

/** A Trinity task that could not fetch its data. */
public class TrinityError extends Exception {
    public TrinityError(String message, Throwable cause) {
        super(message, cause);
    }
}

package com.lanrovan.android.reduxpigeon;

/**
 * The answer to one pigeon call: resolved with a value or rejected with an error.
 */
public interface PigeonPromise {
    void resolve(Object value);

    /** A Throwable rejects with its message, anything else with its text. */
    void reject(Object error);

    void reject(String code, String message);
}

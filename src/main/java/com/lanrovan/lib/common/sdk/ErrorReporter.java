package com.lanrovan.lib.common.sdk;

import com.lanrovan.lib.common.assist.Log;

/**
 * Where the SDKs report exceptions they catch and cannot handle: the log.
 */
public class ErrorReporter {
    public void report(Throwable throwable) {
        Log.e("ErrorReporter", String.valueOf(throwable.getMessage()), throwable);
    }

    public void reportException(Throwable throwable) {
        report(throwable);
    }
}

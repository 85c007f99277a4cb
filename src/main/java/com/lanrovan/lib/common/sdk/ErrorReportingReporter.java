package com.lanrovan.lib.common.sdk;

/**
 * An error reporter that also handles a failed token for the SDK that reports it.
 */
public interface ErrorReportingReporter {
    void onTokenFailed(int errorCode, String errorMsg, ErrorCallback callback);

    interface ErrorCallback {
    }
}

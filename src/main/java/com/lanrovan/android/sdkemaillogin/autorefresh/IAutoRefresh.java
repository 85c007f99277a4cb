package com.lanrovan.android.sdkemaillogin.autorefresh;

/**
 * The outcome of refreshing one bound mailbox without the user: it logged in, failed, or was
 * skipped so that the next one may go.
 */
public interface IAutoRefresh {

    void onlyNext(String jsonStr);

    void onFailed(String jsonStr);

    void onSuccess(String jsonStr);
}

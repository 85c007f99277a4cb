package com.lanrovan.sdk.ebanklogin.app.view;

/**
 * The import progress screen as BankSdkStatusPresenter drives it.
 */
public interface BankSdkStatusView {

    void finishWithSuccess();

    void finishWithFailure();

    void finishWithError(String errorMsg, long entryId);

    void showToast(String msg);

    void showSuccess();

    void updateProgress(int progress);

    void onParseSuccess(long entryId);

    void showInterrupted();

    void showNormalState();
}

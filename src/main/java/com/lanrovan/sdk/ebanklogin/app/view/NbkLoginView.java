package com.lanrovan.sdk.ebanklogin.app.view;

import com.lanrovan.lib.link.vo.TDBindNbkBankData;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkAccessInputLoginType;
import com.lanrovan.sdk.bindcommon.vo.BACExecutorStatus;
import com.lanrovan.sdk.bindcommon.vo.BACLoginVerification;
import com.lanrovan.sdk.bindcommon.vo.BACNbkLoginActuator;

import rx.Observable;

/**
 * The online bank login screen as NbkLoginPresenter drives it.
 */
public interface NbkLoginView {

    /** Ties the stream to the screen's life: it ends when the screen is destroyed. */
    <T> Observable<T> bind(Observable<T> observable);

    void onSessionExpired();

    void onDataInitError();

    void finishWithToast(String msg);

    void showLoading();

    void hideLoading();

    void setLoadingMessage(String msg);

    void updateProgress(int loginTypeCount);

    void showBankTitle(String bankName);

    void setImportBankVisible(boolean visible);

    void initLoginTypes();

    void setLoginTypeTabVisible(boolean visible);

    void addLoginTypeTab(int loginType, BACNbkAccessInputLoginType accessInputLoginType, boolean shouldShowDivider);

    void setForgetPasswordVisible(boolean visible);

    void setPasswordHelpVisible(boolean visible);

    void updateAccountInput(boolean enable);

    void setAccountText(String text);

    String getAccountText();

    void setAccountEditable(boolean canEdit);

    void setPasswordText(String text);

    String getPasswordText();

    int getPasswordVisibility();

    boolean isConsentChecked();

    boolean isMemoryChecked();

    void hideKeyboard();

    void showErrorDialog(int msgId);

    void showErrorDialog(String msg);

    void showLoginError(BACNbkLoginActuator actuator, String msg);

    void showVerifyDialog();

    void dismissVerifyDialog();

    void resetVerifyDialog();

    void setVerifyLoginType(long loginType);

    void showVerification(BACLoginVerification verification, String intervalTime, String value, BACExecutorStatus executorStatus);

    void setVerifyActuator(BACNbkLoginActuator actuator);

    void onBindFinish();

    void openBindResult(TDBindNbkBankData data);

    void startBankParse(TDBindNbkBankData data, Long accountId, long sessId);
}

package com.lanrovan.android.sdkemaillogin.activity.view;

import android.content.Intent;

import com.lanrovan.android.sdkemaillogin.data.ErSupportEmail;
import com.lanrovan.android.sdkemaillogin.data.ErWebEmail;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.util.List;

/**
 * The mailbox login screen as ImportEmailPresenter drives it.
 */
public interface ErImportEmailView {

    Intent getIntent();

    void showToast(int resId);

    void showMessage(String message);

    void showError(WacError error);

    void showLoginFailed();

    void clearSuggestions();

    void showSuggestions(CharSequence input, List<ErSupportEmail> supportEmails);

    void refreshSuggestions();

    void onInputLengthChanged(int length);

    void setLoginEnabled(boolean enabled);

    void showLoading();

    void hideLoading();

    boolean isCaptchaRequired();

    String getCaptcha();

    void showCaptcha(String captchaUrl);

    void resetCaptcha();

    void openWebLogin(String email, ErWebEmail webEmail);

    void onLoginSuccess(String email, String tid);

    void onAutoRefreshSuccess();

    void onEmailBound(String email, String password);

    void prepareParse();

    void startParse(int requestCode);
}

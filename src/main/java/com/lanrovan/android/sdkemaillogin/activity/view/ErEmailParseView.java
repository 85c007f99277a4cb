package com.lanrovan.android.sdkemaillogin.activity.view;

import com.lanrovan.android.sdkemaillogin.data.EmailStatus;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

/**
 * A screen that shows a mailbox import task's state.
 */
public interface ErEmailParseView extends ErMvpView {

    void showStatus(EmailStatus status);

    void showError(WacError error);
}

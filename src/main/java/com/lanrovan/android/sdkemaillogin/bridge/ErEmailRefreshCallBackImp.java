package com.lanrovan.android.sdkemaillogin.bridge;

import android.app.Activity;

/**
 * What the host hears from the email import: a mailbox's parse finished or was cancelled, and the
 * screens' requests for the host's feedback page and its e-bank import.
 */
public interface ErEmailRefreshCallBackImp {

    void parseFinished(String resultType, String account, String result);

    void parseCancel(String account);

    void openFeedBack(Activity activity);

    void openEBankImport(Activity activity, int requestCode);
}

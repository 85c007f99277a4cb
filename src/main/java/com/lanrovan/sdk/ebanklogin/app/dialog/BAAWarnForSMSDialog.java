package com.lanrovan.sdk.ebanklogin.app.dialog;

import android.content.Context;

import com.sdkebanklogin.R;

/**
 * Tells, when saving the password of a bank that sends SMS codes, that each automatic update
 * still needs the code.
 */
public class BAAWarnForSMSDialog extends BAABaseAlertDialog {

    public BAAWarnForSMSDialog(Context context) {
        super(context);
        setLonelyMode(true);
        setContent(R.string.baa_warn_for_sms);
    }
}

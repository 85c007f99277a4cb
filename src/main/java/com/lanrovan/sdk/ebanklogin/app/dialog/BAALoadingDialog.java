/*
 * Loading dialog that shows a text message. The one-argument constructor makes it non-cancelable,
 * so the back key does not close it and the caller must dismiss it.
 */
package com.lanrovan.sdk.ebanklogin.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.sdkebanklogin.R;

public class BAALoadingDialog extends Dialog {

    private TextView messageView;

    public BAALoadingDialog(Context context) {
        this(context, false);
    }

    public BAALoadingDialog(Context context, boolean cancelable) {
        super(context, R.style.BAALoadingDialog);

        setContentView(R.layout.baa_dig_loading);
        messageView = (TextView) findViewById(R.id.tvLoading);

        setCancelable(cancelable);
    }

    /**
     * Sets the text on the live view, so the message can change while the dialog is showing.
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }
}

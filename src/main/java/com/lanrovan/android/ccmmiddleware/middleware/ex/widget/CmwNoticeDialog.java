package com.lanrovan.android.ccmmiddleware.middleware.ex.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A notice with an icon, a message and a confirm button.
 */
public class CmwNoticeDialog extends AlertDialog {

    private DialogBtnClick mBtnClick;

    public CmwNoticeDialog(Activity activity, int iconRes, String title, String message) {
        super(activity);
        setIcon(iconRes);
        if (title != null) {
            setTitle(title);
        }
        setMessage(message);
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(android.R.string.ok), (dialog, which) -> {
            if (mBtnClick != null) {
                mBtnClick.onConfirmClick();
            }
        });
        setOnCancelListener(dialog -> {
            if (mBtnClick != null) {
                mBtnClick.onCancelClick();
            }
        });
    }

    public void setDialogBtnClick(DialogBtnClick btnClick) {
        mBtnClick = btnClick;
    }

    public interface DialogBtnClick {
        void onCancelClick();

        void onConfirmClick();
    }
}

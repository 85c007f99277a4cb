package com.lanrovan.wacwebview.widget;

import android.app.Activity;
import android.app.ProgressDialog;

public class WvLoadingDialog extends ProgressDialog {
    public WvLoadingDialog(Activity activity) {
        super(activity);
    }
}

package com.lanrovan.wacwebview.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class WvSingleChoicePopupDialog {

    public static void show(Activity activity, int itemsRes, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity).setItems(itemsRes, listener).show();
    }
}

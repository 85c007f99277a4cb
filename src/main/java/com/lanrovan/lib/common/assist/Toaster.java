package com.lanrovan.lib.common.assist;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows short toasts in the application's context; an empty text shows nothing.
 */
public class Toaster {
    private final Context context;

    public Toaster(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void show(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public void show(int resId) {
        show(context.getString(resId));
    }

    public void showText(String text) {
        show(text);
    }

    public void showTextRes(int resId) {
        show(resId);
    }

    public void showMessage(String text) {
        show(text);
    }

    public void showMessageRes(int resId) {
        show(resId);
    }
}

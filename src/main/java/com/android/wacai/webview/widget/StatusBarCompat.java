package com.android.wacai.webview.widget;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarCompat {

    /**
     * Colours the status bar; a non-zero mode asks for dark status bar icons on a light colour.
     */
    public static void setStatusBarColor(Activity activity, int color, int mode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        activity.getWindow().setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(mode != 0 ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}

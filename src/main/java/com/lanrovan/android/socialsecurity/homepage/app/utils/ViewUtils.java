package com.lanrovan.android.socialsecurity.homepage.app.utils;

import android.view.View;
import android.widget.TextView;

/**
 * Shows and hides views (a null view is left alone).
 */
public class ViewUtils {

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }
}

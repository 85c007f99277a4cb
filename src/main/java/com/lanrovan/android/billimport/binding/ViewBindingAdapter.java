package com.lanrovan.android.billimport.binding;

import android.view.View;
import android.widget.ImageView;

/**
 * The bill import layouts' own binding setters.
 */
public class ViewBindingAdapter {

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setClickable(View view, boolean clickable) {
        view.setClickable(clickable);
    }

    /** 0 leaves the image as it is. */
    public static void setImageResource(ImageView view, int resId) {
        if (resId != 0) {
            view.setImageResource(resId);
        }
    }
}

package com.lanrovan.android.billimport.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Shows or hides a view with a fade; a hidden view keeps its place (INVISIBLE).
 */
public class ViewUtils {

    public static void showWithAnimation(View view, Context context, boolean animate) {
        view.setVisibility(View.VISIBLE);
        if (animate) {
            view.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        }
    }

    public static void hideWithAnimation(View view, Context context, boolean animate) {
        view.setVisibility(View.INVISIBLE);
        if (animate) {
            view.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
        }
    }
}

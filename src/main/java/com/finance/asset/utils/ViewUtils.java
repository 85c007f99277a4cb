package com.finance.asset.utils;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.view.View;

/**
 * View animations of the asset pages.
 */
public class ViewUtils {

    /**
     * An animation of the view's alpha to the value, not started.
     */
    public static ViewPropertyAnimatorCompat animateAlpha(View view, float alpha, long duration) {
        return ViewCompat.animate(view).alpha(alpha).setDuration(duration);
    }
}

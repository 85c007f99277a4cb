package com.lanrovan.wacwebview.widget;

import android.app.Activity;
import android.view.View;

/**
 * The thin bar at the top of the container while a page loads.
 */
public class WvLoadingProgressBar {

    private final View mBar;

    public WvLoadingProgressBar(Activity activity, View bar) {
        mBar = bar;
    }

    public void show() {
        if (mBar != null) {
            mBar.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (mBar != null) {
            mBar.setVisibility(View.GONE);
        }
    }
}

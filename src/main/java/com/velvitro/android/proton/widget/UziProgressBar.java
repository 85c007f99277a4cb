package com.velvitro.android.proton.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The thin bar over the page while it loads; it goes away when the page is done.
 */
public class UziProgressBar extends ProgressBar {

    public UziProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void startLoading() {
        setProgress(0);
        setVisibility(VISIBLE);
    }

    public void updateProgress(int progress) {
        setProgress(progress);
        setVisibility(progress >= 100 ? GONE : VISIBLE);
    }
}

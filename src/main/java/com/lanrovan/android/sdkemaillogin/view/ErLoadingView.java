package com.lanrovan.android.sdkemaillogin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinner a login page shows while it loads.
 */
public class ErLoadingView extends ProgressBar {

    public ErLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

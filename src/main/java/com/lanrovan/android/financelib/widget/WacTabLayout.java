package com.lanrovan.android.financelib.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * The tab bar of the finance pages.
 */
public class WacTabLayout extends TabLayout {

    public WacTabLayout(Context context) {
        super(context);
    }

    public WacTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

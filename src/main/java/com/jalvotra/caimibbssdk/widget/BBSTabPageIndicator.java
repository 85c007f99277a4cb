package com.jalvotra.caimibbssdk.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * The tabs of a forum page's ViewPager, set up with TabLayout.setupWithViewPager.
 */
public class BBSTabPageIndicator extends TabLayout {

    public BBSTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

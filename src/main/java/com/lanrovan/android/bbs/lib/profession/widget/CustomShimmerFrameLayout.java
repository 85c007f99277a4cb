package com.lanrovan.android.bbs.lib.profession.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The forum's shimmer layout: it sweeps only while started (BBSShimmerUtils.startShimmer).
 */
public class CustomShimmerFrameLayout extends ShimmerFrameLayout {

    public CustomShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAutoStart(false);
    }
}

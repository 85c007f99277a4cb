package com.lanrovan.android.bbs.lib.profession.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lanrovan.android.bbs.lib.noprofession.system.BBSDensityUtil;

/**
 * Grey placeholder blocks that a shimmer layout sweeps over while its content loads.
 */
public class BBSShimmerUtils {

    private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;

    public static void startShimmer(ShimmerFrameLayout layout) {
        if (layout != null) {
            layout.startShimmerAnimation();
        }
    }

    public static void stopShimmer(ShimmerFrameLayout layout) {
        if (layout != null) {
            layout.stopShimmerAnimation();
        }
    }

    /**
     * A block with corners of radiusDp.
     */
    public static Drawable createShimmerDrawable(Context context, int radiusDp) {
        return createRoundShimmerDrawable(context, BBSDensityUtil.dip2px(context, radiusDp));
    }

    public static Drawable createShimmerDrawable(Context context) {
        return createShimmerDrawable(context, 2);
    }

    /**
     * A block with corners of radiusPx.
     */
    public static Drawable createRoundShimmerDrawable(Context context, int radiusPx) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(PLACEHOLDER_COLOR);
        drawable.setCornerRadius(radiusPx);
        return drawable;
    }

    public static Drawable getLineShimmerDrawable(Context context) {
        return createShimmerDrawable(context);
    }

    public static Drawable createLineBackground(Context context) {
        return createShimmerDrawable(context);
    }

    public static Drawable createShimmerBackground(Context context, int radiusDp) {
        return createShimmerDrawable(context, radiusDp);
    }

    public static Drawable createPlaceholderBackground(Context context, int radiusDp) {
        return createShimmerDrawable(context, radiusDp);
    }

    public static Drawable getRoundShimmerDrawable(Context context, int radiusPx) {
        return createRoundShimmerDrawable(context, radiusPx);
    }

    public static Drawable createRoundBackground(Context context, int radiusPx) {
        return createRoundShimmerDrawable(context, radiusPx);
    }
}

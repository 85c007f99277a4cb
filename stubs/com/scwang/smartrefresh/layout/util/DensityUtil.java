package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

/** Stand-in for SmartRefreshLayout 1.x's dp converter (served by no registry): {@code dp2px} and {@code dip2px} turn dp into px. */
public class DensityUtil {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public int dip2px(float dp) {
        return dp2px(dp);
    }
}

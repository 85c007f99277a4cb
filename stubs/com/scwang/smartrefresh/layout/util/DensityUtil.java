package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

/** Stand-in for SmartRefreshLayout 1.x's dp converter (served by no registry): {@code a} and {@code b} turn dp into px. */
public class DensityUtil {
    public static int a(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public int b(float dp) {
        return a(dp);
    }
}

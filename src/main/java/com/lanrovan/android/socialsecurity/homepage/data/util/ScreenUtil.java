/*
 * Reads the width and height of the current display in pixels from the context's resources; the
 * private constructor keeps the class from being instantiated.
 */
package com.lanrovan.android.socialsecurity.homepage.data.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {

    private ScreenUtil() {
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

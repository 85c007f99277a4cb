/*
 * Converts dp to pixels with a display density read once through the application context's
 * WindowManager and cached in a static field; systemDensity is taken separately from system
 * resources when the class loads.
 */
package com.lanrovan.android.bbs.lib.profession.widget.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class BBSDisplayHelper {
    public static final float systemDensity = Resources.getSystem().getDisplayMetrics().density;

    public static float density = 0;

    private static Boolean cachedFlag = null;

    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Context currentContext = context.getApplicationContext();

        WindowManager windowManager = (WindowManager) currentContext
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    public static float getDensity(Context context) {
        if (density == 0) {
            density = getDisplayMetrics(context).density;
        }
        return density;
    }

    public static int dpToPx(Context context, int dp) {
        // Adds 0.5 before the int cast to round: density 2.75 and 3 dp give 8.25 + 0.5 = 8.75,
        // truncated to 8.
        return (int) (getDensity(context) * dp + 0.5);
    }

}

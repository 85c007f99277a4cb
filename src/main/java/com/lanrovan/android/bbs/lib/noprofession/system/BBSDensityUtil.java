package com.lanrovan.android.bbs.lib.noprofession.system;

import android.content.Context;

public class BBSDensityUtil {

    /**
     * Rounds half up: density 3.0 and 44 dp give 132 px.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }
}

package com.lanrovan.android.billimport.utils;

import android.content.Context;

/**
 * Pixels of a length in dp on the device.
 */
public class DimenUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

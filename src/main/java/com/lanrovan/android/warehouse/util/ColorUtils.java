package com.lanrovan.android.warehouse.util;

import android.graphics.Color;

public class ColorUtils {

    /** An "AARRGGBB" (or "#AARRGGBB") colour; transparent when it is none. */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (RuntimeException e) {
            return Color.TRANSPARENT;
        }
    }
}

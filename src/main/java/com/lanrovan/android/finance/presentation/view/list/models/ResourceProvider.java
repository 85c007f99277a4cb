package com.lanrovan.android.finance.presentation.view.list.models;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;

/**
 * Resources and colors for the shelf's list models.
 */
public class ResourceProvider {

    public static Resources getResources(Context context) {
        return context.getResources();
    }

    /**
     * A "#RRGGBB" or "#AARRGGBB" color; 0 for an empty or unreadable one.
     */
    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return 0;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}

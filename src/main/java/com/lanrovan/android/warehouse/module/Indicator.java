/*
 * Gson-mapped indicator settings: a color string turned into a color int through ColorUtils, a
 * width, and nested Label and TabOffset objects. Fields absent from the JSON keep their
 * initializer defaults.
 */
package com.lanrovan.android.warehouse.module;

import android.support.annotation.ColorInt;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.android.warehouse.util.ColorUtils;

public class Indicator {

    @SerializedName(value = "color")
    private String color = "FFFF5E5B";

    @SerializedName(value = "width")
    private int width =8;

    public int getWidth() {
        return width;
    }

    @SerializedName(value = "label")
    private Label label;

    /**
     * Stays null when the JSON has no offset key, and the same holds for label.
     */
    @SerializedName(value = "offset")
    private TabOffset offset;

    public Label getLabel() {
        return label;
    }

    public TabOffset getOffset() {
        return offset;
    }

    @ColorInt
    public int resolveColor() {
        return ColorUtils.parseColor(color);
    }
}

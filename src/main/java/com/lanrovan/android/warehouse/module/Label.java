/*
 * Gson-mapped text style holding a color string and a font size, each keeping its default when the
 * JSON omits it.
 */
package com.lanrovan.android.warehouse.module;

import android.support.annotation.ColorInt;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.android.warehouse.util.ColorUtils;

public class Label{
    @SerializedName(value = "color")
    private String color = "FF000000";

    @SerializedName(value = "fontSize")
    private double fontSize =12;

    /**
     * Parses the color string through ColorUtils on every call, without caching.
     */
    @ColorInt
    public int resolveColor(){
        return ColorUtils.parseColor(color);
    }


    public double getFontSize() {
        return fontSize;
    }
}

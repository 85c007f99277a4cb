/*
 * Gson-mapped title text style with a font size and separate color and selectedColor strings, each
 * turned into a color int through ColorUtils.
 */
package com.lanrovan.android.warehouse.module;

import android.support.annotation.ColorInt;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.android.warehouse.util.ColorUtils;

public class Title {
    @SerializedName(value = "fontSize")
    private double fontSize = 12;

    @SerializedName(value = "color")
    private String color = "FF929292";

    @SerializedName(value = "selectedColor")
    private String selectedColor = "FF0197FF";

    @ColorInt
    public int resolveColor() {
        return ColorUtils.parseColor(color);
    }

    /**
     * Reads selectedColor rather than color; both resolvers parse again on every call.
     */
    @ColorInt
    public int resolveSelectedColor() {
        return ColorUtils.parseColor(selectedColor);
    }

    public double getFontSize() {
        return fontSize;
    }

}

/*
 * Text style with a colour string, an optional font family and a double font size, mapped by Gson
 * from same-named keys. The colour is parsed only when getColor is called.
 */
package com.lanrovan.socialsecurity.mode.module;

import android.support.annotation.ColorInt;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.android.warehouse.util.ColorUtils;

/**
 * label
 */
public class Label {
    /**
     * The initialisers give color and fontSize their values when the JSON omits those keys.
     * fontFamily has no initialiser and stays null, so getFontFamily can return null.
     */
    @SerializedName("color")
    private String color = "FF000000";
    @SerializedName("fontFamily")
    private String fontFamily;
    @SerializedName("fontSize")
    private double fontSize = 12;

    /**
     * Recomputed from the stored string by ColorUtils.parseColor on each call.
     */
    @ColorInt
    public int getColor() {
        return ColorUtils.parseColor(this.color);
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public double getFontSize() {
        return fontSize;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public void setFontSize(double fontSize) {
        this.fontSize = fontSize;
    }

    @Override
    public String toString() {
        return "Label{" +
                "color='" + color + '\'' +
                ", fontFamily='" + fontFamily + '\'' +
                ", fontSize=" + fontSize +
                '}';
    }
}

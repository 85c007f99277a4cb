/*
 * Tab title style with a font family, a font size and two colour strings for normal and selected
 * state. Gson fills it, and the colours become ints only in the getters.
 */
package com.lanrovan.socialsecurity.mode.module;

import android.support.annotation.ColorInt;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.android.warehouse.util.ColorUtils;

/**
 *  title
 */
public class Title {
    /**
     * fontFamily has no initialiser and stays null when absent, while fontSize and both colours
     * keep their initial values unless the JSON sets them.
     */
    @SerializedName("fontFamily")
    private String fontFamily;
    @SerializedName("fontSize")
    private double fontSize = 12;
    @SerializedName("color")
    private String color = "FF929292";
    @SerializedName("selectedColor")
    private String selectedColor = "FF0197FF";

    /**
     * Both colour getters pass their string through ColorUtils.parseColor on each call.
     */
    @ColorInt
    public int getColor() {
        return ColorUtils.parseColor(this.color);
    }

    @ColorInt
    public int getSelectedColor() {
        return ColorUtils.parseColor(this.selectedColor);
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public double getFontSize() {
        return fontSize;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public void setFontSize(double fontSize) {
        this.fontSize = fontSize;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }

    /**
     * Prints the raw colour strings rather than the parsed ints.
     */
    @Override
    public String
    toString() {
        return "Title{" + "fontFamily='" + fontFamily + '\'' + ", fontSize=" + fontSize + ", color='" + color + '\''
                + ", selectedColor='" + selectedColor + '\'' + '}';
    }
}

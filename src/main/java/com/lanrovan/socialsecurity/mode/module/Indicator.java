/*
 * Indicator style made of a colour string, a width, a Label and a TabOffset, filled by Gson from
 * same-named keys. The colour stays stored as text and becomes a colour int only when read through
 * getColor.
 */
package com.lanrovan.socialsecurity.mode.module;

import android.support.annotation.ColorInt;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.android.warehouse.util.ColorUtils;

/**
 * indicator
 */
public class Indicator {
    /**
     * Gson builds objects through the implicit no-argument constructor, so color and width keep
     * these initial values when their keys are absent. label and offset have no initialiser and
     * stay null in that case, so getLabel and getOffset can return null.
     */
    @SerializedName("color")
    private String color = "FFFF5E5B";
    @SerializedName("width")
    private int width = 8;
    @SerializedName("label")
    private Label label;
    @SerializedName("offset")
    private TabOffset offset;

    public int getWidth(){
        return this.width;
    }

    public Label getLabel(){
        return this.label;
    }

    public TabOffset getOffset(){
        return this.offset;
    }

    /**
     * Recomputed from the stored string by ColorUtils.parseColor on every call, so setColor takes effect
     * immediately.
     */
    @ColorInt
    public int getColor() {
        return ColorUtils.parseColor(this.color);
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    public void setOffset(TabOffset offset) {
        this.offset = offset;
    }

    /**
     * Prints the raw colour string rather than the parsed int, and relies on the toString of Label
     * and TabOffset for the nested values.
     */
    @Override
    public String toString() {
        return "Indicator{" +
                "color='" + color + '\'' +
                ", width=" + width +
                ", label=" + label +
                ", offset=" + offset +
                '}';
    }
}

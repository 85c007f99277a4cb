/*
 * Top-level tab bar style read by Gson. It nests a TabOffset, a Title, an Indicator and an array
 * of TabStyle, alongside a spacing value, two colour strings and a defaultNeutron string. Colours
 * are kept as text and converted by ColorUtils.parseColor only in their getters, so a setter
 * stores text and the new colour shows on the next read. The nested objects, the tabs array and
 * defaultNeutron have no initialiser and are null when their keys are missing.
 */
package com.lanrovan.socialsecurity.mode.module;

import android.support.annotation.ColorInt;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.android.warehouse.util.ColorUtils;

import java.util.Arrays;

/**
 * tab bar style
 */
public class TabBarStyle {
    @SerializedName("tabOffset")
    private TabOffset tabOffset;
    /**
     * With no initialiser, paddingBetween reads 0.0 when the key is absent.
     */
    @SerializedName("paddingBetween")
    private double paddingBetween;
    /**
     * Background and separator colours keep these initial strings when the JSON omits them.
     */
    @SerializedName("backgroundColor")
    private String backgroundColor = "FFFFFFFF";
    @SerializedName("separatorColor")
    private String separatorColor = "FF000000";
    @SerializedName("title")
    private Title title;
    @SerializedName("indicator")
    private Indicator indicator;
    @SerializedName("tabs")
    private TabStyle[] tabs;
    @SerializedName("defaultNeutron")
    private String defaultNeutron;

    /**
     * Recomputed by ColorUtils.parseColor on every call rather than cached.
     */
    @ColorInt
    public int getBackgroundColor() {
        return ColorUtils.parseColor(this.backgroundColor);
    }

    public TabOffset getTabOffset() {
        return tabOffset;
    }

    public double getPaddingBetween() {
        return paddingBetween;
    }

    public Title getTitle() {
        return title;
    }

    public Indicator getIndicator() {
        return indicator;
    }

    /**
     * Returns the stored array itself, so changes made to its elements are seen by this object.
     */
    public TabStyle[] getTabs() {
        return tabs;
    }

    @ColorInt
    public int getSeparatorColor() {
        return ColorUtils.parseColor(this.separatorColor);
    }

    public void setTabOffset(final TabOffset tabOffset) {
        this.tabOffset = tabOffset;
    }

    public void setPaddingBetween(final double paddingBetween) {
        this.paddingBetween = paddingBetween;
    }

    public void setBackgroundColor(final String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setSeparatorColor(final String separatorColor) {
        this.separatorColor = separatorColor;
    }

    public void setTitle(final Title title) {
        this.title = title;
    }

    public void setIndicator(final Indicator indicator) {
        this.indicator = indicator;
    }

    public void setTabs(final TabStyle[] tabs) {
        this.tabs = tabs;
    }

    public String getDefaultNeutron() {
        return defaultNeutron;
    }

    public void setDefaultNeutron(String defaultNeutron) {
        this.defaultNeutron = defaultNeutron;
    }

    /**
     * Arrays.toString prints each TabStyle through its own toString, and prints null when tabs is
     * null.
     */
    @Override
    public String
    toString() {
        return "TabBarStyle{" + "tabOffset=" + tabOffset + ", paddingBetween=" + paddingBetween + ", backgroundColor='"
                + backgroundColor + '\'' + ", separatorColor='" + separatorColor + '\'' + ", title=" + title
                + ", indicator=" + indicator + ", tabs=" + Arrays.toString(tabs) + ", defaultNeutron='"
                + defaultNeutron + '\'' + '}';
    }
}

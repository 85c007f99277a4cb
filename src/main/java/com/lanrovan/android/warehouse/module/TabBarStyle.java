/*
 * Gson-mapped tab bar style: background and separator color strings turned into color ints through
 * ColorUtils, spacing and offset values, and nested Title, Indicator and per-tab TabStyle entries.
 * The two color fields fall back to their initializer defaults when the JSON leaves them out,
 * while the object fields and the tabs array stay null.
 */
package com.lanrovan.android.warehouse.module;

import android.support.annotation.ColorInt;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.android.warehouse.util.ColorUtils;

public class TabBarStyle {
    @SerializedName(value = "backgroundColor")
    private String backgroundColor = "FFFFFFFF";

    @SerializedName(value = "tabOffset")
    private TabOffset tabOffset;

    @SerializedName(value = "separatorColor")
    private String separatorColor = "FFD3D3D3";

    /**
     * Zero when the key is absent, since it has no initializer.
     */
    @SerializedName(value = "paddingBetween")
    private double paddingBetween;

    @SerializedName(value = "title")
    private Title title;

    @SerializedName(value = "indicator")
    private Indicator indicator;

    @SerializedName(value = "tabs")
    private TabStyle[] tabs;

    @ColorInt
    public int resolveBackgroundColor() {
        return ColorUtils.parseColor(backgroundColor);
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
     * Returns the stored array itself, so changes to it show in this object.
     */
    public TabStyle[] getTabs() {
        return tabs;
    }

    @ColorInt
    public int resolveSeparatorColor() {
        return ColorUtils.parseColor(separatorColor);
    }
}

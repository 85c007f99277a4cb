/*
 * Carries one flag, written by Gson under the key isIndicatorShowing and set only through the
 * constructor.
 */
package com.lanrovan.android.warehouse.module;

import com.google.gson.annotations.SerializedName;

public class IndicatorShowingStatue {

    @SerializedName("isIndicatorShowing")
    private boolean indicatorShowing;

    public IndicatorShowingStatue(boolean indicatorShowing) {
        this.indicatorShowing = indicatorShowing;
    }
}

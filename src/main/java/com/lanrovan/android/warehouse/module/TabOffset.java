/*
 * Gson-mapped x and y offsets, both zero when the JSON omits them; Indicator and TabBarStyle both
 * hold one.
 */
package com.lanrovan.android.warehouse.module;

import com.google.gson.annotations.SerializedName;

public class TabOffset {

    @SerializedName(value = "x")
    private double x;

    @SerializedName(value = "y")
    private double y;


    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

}

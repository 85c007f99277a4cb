package com.lanrovan.socialsecurity.mode.module;

import com.google.gson.annotations.SerializedName;

/**
 * offset of a tab or of its indicator, in dp
 */
public class TabOffset {
    @SerializedName("x")
    private double x;
    @SerializedName("y")
    private double y;

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "TabOffset{" + "x=" + x + ", y=" + y + '}';
    }
}

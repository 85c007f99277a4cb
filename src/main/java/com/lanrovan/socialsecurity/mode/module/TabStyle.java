/*
 * Per-tab entry mapped by Gson: an int index, neutron, title, two image paths for normal and
 * selected state, and a callback string, each with a getter and a setter. Unlike the style classes
 * that carry colours, nothing here is parsed or given an initial value.
 */
package com.lanrovan.socialsecurity.mode.module;

import com.google.gson.annotations.SerializedName;

/**
 * tab style
 */
public class TabStyle {
    /**
     * index reads 0 when its key is absent, and every String field stays null when its key is
     * missing, so any getter here can return null.
     */
    @SerializedName("index")
    private int index;
    @SerializedName("neutron")
    private String neutron;
    @SerializedName("title")
    private String title;
    @SerializedName("imagePath")
    private String imagePath;
    @SerializedName("selectedImagePath")
    private String selectedImagePath;
    @SerializedName("callback")
    private String callback;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getNeutron() {
        return neutron;
    }

    public String getTitle() {
        return title;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getSelectedImagePath() {
        return selectedImagePath;
    }

    public void setNeutron(String neutron) {
        this.neutron = neutron;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setSelectedImagePath(String selectedImagePath) {
        this.selectedImagePath = selectedImagePath;
    }

    /**
     * Quotes every string field and leaves the int index unquoted.
     */
    @Override
    public String toString() {
        return "TabStyle{" +
                "index=" + index +
                ", neutron='" + neutron + '\'' +
                ", title='" + title + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", selectedImagePath='" + selectedImagePath + '\'' +
                ", callback='" + callback + '\'' + '}';
    }
}

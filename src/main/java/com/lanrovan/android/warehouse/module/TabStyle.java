package com.lanrovan.android.warehouse.module;

import com.google.gson.annotations.SerializedName;

/**
 * One tab: its place, the page (route URL) it shows, its title, its icons (file paths) and the
 * route URL called when it is selected.
 */
public class TabStyle {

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

    public String getCallback() {
        return callback;
    }
}

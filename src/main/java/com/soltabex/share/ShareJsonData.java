package com.soltabex.share;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The parameters of the share route: the page, and the channels (see {@link AuthType}) to offer;
 * none offers every platform the app has a key for.
 */
public class ShareJsonData {

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("url")
    private String url;

    @SerializedName("image")
    private String image;

    @SerializedName("channels")
    private ArrayList<Integer> channelList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public ArrayList<Integer> getChannelList() {
        return channelList;
    }

    public void setChannelList(ArrayList<Integer> channelList) {
        this.channelList = channelList;
    }
}

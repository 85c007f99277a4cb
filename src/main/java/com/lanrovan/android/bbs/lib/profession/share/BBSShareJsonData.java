/*
 * Holds a share request as Gson reads and writes it, with one JSON key for each field, named by
 * @SerializedName, plus an optional miniProgram block. Channels are kept as integer ids.
 * toAuthType and toChannelId convert between those ids and BBSAuthType, and ids 1 to 5 map
 * one-to-one, so each converts back to itself.
 */
package com.lanrovan.android.bbs.lib.profession.share;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BBSShareJsonData {

    @SerializedName("description")
    private String description;

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    @SerializedName("image")
    private String image;

    /**
     * Integer channel ids 1 to 5; the share dialog reads null or empty as allowing every channel.
     */
    @SerializedName("channels")
    private ArrayList<Integer> channels;

    @SerializedName("miniProgram")
    private MiniExtraData miniProgram;

    static public class MiniExtraData implements Serializable {
        @SerializedName("programUsername")
        public String programUsername;

        @SerializedName("programPath")
        public String programPath;

        /**
         * Defaults to 0 for an instance created with new when nothing assigns it.
         */
        @SerializedName("programType")
        public Integer programType = 0;

        @SerializedName("programImagePath")
        public String programImagePath;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public ArrayList<Integer> getChannels() {
        return channels;
    }

    public void setChannels(ArrayList<Integer> channels) {
        this.channels = channels;
    }

    public void setMiniProgram(MiniExtraData miniExtraData) {
        this.miniProgram = miniExtraData;
    }

    public MiniExtraData getMiniProgram() {
        return miniProgram;
    }

    /**
     * Ids other than 1 to 5 return null rather than throwing, so callers comparing the result
     * simply find no match.
     */
    public static BBSAuthType toAuthType(int channelId) {
        switch (channelId) {
            case 1:
                return BBSAuthType.TYPE_WEIXIN;

            case 2:
                return BBSAuthType.TYPE_WEIXIN_CIRCLE;

            case 3:
                return BBSAuthType.TYPE_SINA_WEIBO;

            case 4:
                return BBSAuthType.TYPE_QQ;

            case 5:
                return BBSAuthType.TYPE_QQ_ZONE;
        }
        return null;
    }

    /**
     * type must be non-null, since switching on a null enum throws NullPointerException; a
     * constant not listed below returns 0, an id that toAuthType does not map back.
     */
    public static int toChannelId(BBSAuthType type) {
        switch (type) {
            case TYPE_WEIXIN:
                return 1;

            case TYPE_WEIXIN_CIRCLE:
                return 2;

            case TYPE_SINA_WEIBO:
                return 3;

            case TYPE_QQ:
                return 4;

            case TYPE_QQ_ZONE:
                return 5;
        }
        return 0;
    }
}

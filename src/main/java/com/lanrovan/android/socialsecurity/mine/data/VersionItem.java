/*
 * Gson target for an upgrade-config reply: each field is filled from the JSON key named in its
 * annotation, and toString renders all four for debug logging.
 */
package com.lanrovan.android.socialsecurity.mine.data;

import com.google.gson.annotations.SerializedName;

public class VersionItem {
    @SerializedName("updateContent")
    public String updateContent;
    /**
     * Stays 0 when the JSON lacks this key.
     */
    @SerializedName("activeNum")

    public int activeNum;
    @SerializedName("appVersion")
    public String appVersion;

    @SerializedName("url")
    public String url;

    @Override
    public String toString() {
        return "VersionItem{" +
                "updateContent='" + updateContent + '\'' +
                ", activeNum=" + activeNum +
                ", appVersion='" + appVersion + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}

/*
 * Carries a single url string, mapped by Gson to key url.
 */
package com.lanrovan.android.socialsecurity.bridge.data;

import com.google.gson.annotations.SerializedName;

public class HomeEventData {
    @SerializedName("url")
    public String url;
}

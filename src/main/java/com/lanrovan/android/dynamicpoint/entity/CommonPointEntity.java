/*
 * Gson-mapped record for one entry of the "common" point list; every field, needUpload included,
 * is read as a string rather than a typed value.
 */
package com.lanrovan.android.dynamicpoint.entity;

import com.google.gson.annotations.SerializedName;

public class CommonPointEntity {
    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public String type;
    @SerializedName("url")
    public String url;
    @SerializedName("key")
    public String key;
    @SerializedName("action")
    public String action;
    @SerializedName("needUpload")
    public String needUpload;
}

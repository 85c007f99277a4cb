/*
 * Gson holder for three path strings. The JSON key cardlist maps to the field cardList.
 */
package com.lanrovan.socialsecurity.mode.module;

import com.google.gson.annotations.SerializedName;

/**
 * H5 跳转地址
 */
public class H5Path {

    @SerializedName("cardlist")
    public String cardList;

    @SerializedName("detail")
    public String detail;

    @SerializedName("query")
    public String query;
}

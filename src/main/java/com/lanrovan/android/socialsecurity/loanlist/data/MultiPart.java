/*
 * Gson model of the upload request that MultiPartUploadJsCallHandler reads from the JS parameters.
 * It holds the target url, a map of request headers and a list of MultiPartBody parts. Any field
 * missing from the JSON stays null, and toString prints all three for logging.
 */
package com.lanrovan.android.socialsecurity.loanlist.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Map;

/**
 * JS-Java bridge MultiPart数据结构
 */

public class MultiPart {
    /**
     * 目标URL地址
     */
    @SerializedName("url")
    public String url;

    /**
     * 请求头
     */
    @SerializedName("headers")
    public Map<String, String> headers;

    /**
     * 请求体，支持多个部分
     */
    @SerializedName("body")
    public ArrayList<MultiPartBody> body;

    @Override
    public String toString() {
        return "MultiPart{" +
                "url='" + url + '\'' +
                ", headers=" + headers +
                ", body=" + body +
                '}';
    }
}

/*
 * Gson model of upload request headers. It maps the JSON keys Authorization, X-Platform, X-Appver
 * and X-Source onto plain string fields. Its toString prints all four values, the authorization
 * value included, so keep that in mind before logging it.
 */
package com.lanrovan.android.socialsecurity.loanlist.data;

import com.google.gson.annotations.SerializedName;

/**
 * MultiPart上传图片请求头
 */

public class MultiPartHeader {
    @SerializedName("Authorization")
    public String authorization;

    @SerializedName("X-Platform")
    public String platform;

    @SerializedName("X-Appver")
    public String appver;

    @SerializedName("X-Source")
    public String source;

    @Override
    public String toString() {
        return "MultiPartHeader{" +
                "authorization='" + authorization + '\'' +
                ", platform='" + platform + '\'' +
                ", appver='" + appver + '\'' +
                ", source='" + source + '\'' +
                '}';
    }
}

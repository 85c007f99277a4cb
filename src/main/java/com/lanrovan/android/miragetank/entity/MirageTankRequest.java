/*
 * Request body for the status call: a millisecond timestamp and the MD5 signature built from it.
 */
package com.lanrovan.android.miragetank.entity;

import com.google.gson.annotations.SerializedName;

public class MirageTankRequest extends JsonConverTable {
    // 时间戳
    @SerializedName("timestamp")
    public String timestamp;

    // 签名
    @SerializedName("sign")
    public String sign;
}

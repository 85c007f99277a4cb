/*
 * Holds the single url string that Gson reads from the JSON key url.
 */
package com.lanrovan.socialsecurity.mode.module;

import com.google.gson.annotations.SerializedName;

/**
 *  支付宝签名
 */
public class AliPayRequest {
    @SerializedName("url")
    public String url;

}

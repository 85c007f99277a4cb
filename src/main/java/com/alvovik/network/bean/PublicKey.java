/*
 * Holds the string Gson maps from a JSON object's "key" field.
 */
package com.alvovik.network.bean;

import com.google.gson.annotations.SerializedName;

/**
 *
 * @Description 公钥bean类
 */
public class PublicKey {
    @SerializedName("key")
    public String key;
}

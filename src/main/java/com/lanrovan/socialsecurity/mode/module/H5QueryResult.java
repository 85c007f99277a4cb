/*
 * Wraps an H5Path, read from the JSON key path into the field config.
 */
package com.lanrovan.socialsecurity.mode.module;

import com.google.gson.annotations.SerializedName;

/**
 * h5 地址查询结果
 */

public class H5QueryResult {
    @SerializedName("path")
    public H5Path config;
}

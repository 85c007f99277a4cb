package com.lanrovan.socialsecurity.mode.module;

import com.google.gson.annotations.SerializedName;

/**
 * 判断是否需要请求权限的接口
 * <p>
 * True - 需要，False - 不需要
 */

public class RequestPermission {
    /**
     * If the key is absent from the response, the field stays false, so no prompt is requested.
     */
    @SerializedName("requestPermission")
    public boolean requestPermission;
}

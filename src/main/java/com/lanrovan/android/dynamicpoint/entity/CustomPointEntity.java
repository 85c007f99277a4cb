/*
 * Gson-mapped record for one entry of the "customize" point list, adding target, match and value
 * to the common fields. Equality and hash depend only on key, so two entries with the same key but
 * different other fields count as duplicates in sets and as the same map key.
 */
package com.lanrovan.android.dynamicpoint.entity;

import com.google.gson.annotations.SerializedName;

public class CustomPointEntity {
    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public String type;
    /**
     * 目标页面
     */
    @SerializedName("target")
    public String target;
    /**
     * 页面路由
     */
    @SerializedName("url")
    public String url;
    /**
     * 控件key
     */
    @SerializedName("key")
    public String key;
    /**
     * 用户动作类型
     */
    @SerializedName("action")
    public String action;
    /**
     * 是否需要上传
     */
    @SerializedName("needUpload")
    public String needUpload;
    /**
     * 匹配规则
     */
    @SerializedName("match")
    public String match;
    /**
     * 待匹配的内容
     */
    @SerializedName("value")
    public String value;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CustomPointEntity model = (CustomPointEntity) o;

        // Two entries whose keys are both null are equal; otherwise keys compare with
        // String.equals.
        return key != null ? key.equals(model.key) : model.key == null;
    }

    @Override
    public int hashCode() {
        // A null key hashes to 0, which keeps hashCode consistent with equals treating null keys
        // as equal.
        return key != null ? key.hashCode() : 0;
    }
}

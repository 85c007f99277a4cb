/*
 * Gson-mapped response envelope; DynamicPointRequest treats any nonzero code as failure and
 * reports msg as the error message.
 */
package com.lanrovan.android.dynamicpoint.entity;

import com.google.gson.annotations.SerializedName;

public class PointConfigEntity {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public PointConfigDataEntity data;
}

/*
 * Gson-mapped data section of the config response: a version string plus the point lists.
 */
package com.lanrovan.android.dynamicpoint.entity;

import com.google.gson.annotations.SerializedName;

public class PointConfigDataEntity {
    @SerializedName("version")
    public String version;
    @SerializedName("data")
    public PointDataEntity data;
}

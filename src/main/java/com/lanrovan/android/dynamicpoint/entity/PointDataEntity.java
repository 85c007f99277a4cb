/*
 * Maps the JSON keys "common" and "customize" to two lists; Gson leaves either null when its key
 * is absent.
 */
package com.lanrovan.android.dynamicpoint.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PointDataEntity {
    @SerializedName("common")
    public List<CommonPointEntity> commonPoints;
    @SerializedName("customize")
    public List<CustomPointEntity> customPoints;
}

/*
 * Response body whose numeric level MirageTankSDK maps to a MirageTankType and caches.
 */
package com.lanrovan.android.miragetank.entity;

import com.google.gson.annotations.SerializedName;

public class MirageTankResult extends JsonConverTable {
    @SerializedName("level")
    public int level;
}

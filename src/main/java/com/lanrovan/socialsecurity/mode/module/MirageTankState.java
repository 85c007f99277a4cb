/*
 * Gson holder for one boolean mirageStatus, which is false when the key is absent.
 */
package com.lanrovan.socialsecurity.mode.module;

import com.google.gson.annotations.SerializedName;

public class MirageTankState {

    @SerializedName("mirageStatus")
    public boolean mirageStatus;
}

/*
 * Gson-mapped holder for a single JSON "status" string, set only through the constructor.
 */
package com.lanrovan.android.socialsecurity.bridge.mode;

import com.google.gson.annotations.SerializedName;

public class Status {

    @SerializedName("status")
    public final String status;

    public Status(String status) {
        this.status = status;
    }
}

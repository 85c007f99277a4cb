/*
 * Immutable holder for one string that Gson maps to and from the JSON key "status".
 */
package com.lanrovan.android.socialsecurity.support.mode;

import com.google.gson.annotations.SerializedName;

public class Status {
    @SerializedName("status")
    public final String status;

    public Status(String status) {
        this.status = status;
    }
}

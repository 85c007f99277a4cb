/*
 * Mutable holder whose one field Gson maps to the JSON key "tabIndex".
 */
package com.lanrovan.android.socialsecurity.support.mode;

import com.google.gson.annotations.SerializedName;

public class TabIndex {
    @SerializedName("tabIndex")
    public String tabIndex;
}

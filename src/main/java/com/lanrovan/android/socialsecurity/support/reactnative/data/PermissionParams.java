/*
 * Gson-mapped parameters holding one title string from the "title" key.
 */
package com.lanrovan.android.socialsecurity.support.reactnative.data;

import com.google.gson.annotations.SerializedName;

public class PermissionParams {

    @SerializedName("title")
    public String title;

}

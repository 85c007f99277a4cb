/*
 * Gson-mapped parameters holding one integer read from the "type" key.
 */
package com.lanrovan.android.socialsecurity.support.reactnative.data;

import com.google.gson.annotations.SerializedName;

public class OcrParams {

    @SerializedName("type")
    public int type;

}

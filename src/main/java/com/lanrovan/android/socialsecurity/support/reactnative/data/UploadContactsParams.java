/*
 * Gson-mapped parameters holding one string from the "productCode" key.
 */
package com.lanrovan.android.socialsecurity.support.reactnative.data;

import com.google.gson.annotations.SerializedName;

public class UploadContactsParams {

    @SerializedName("productCode")
    public String productCode;

}

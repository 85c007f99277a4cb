/*
 * Gson model that maps the JSON field productCode to a string.
 */
package com.lanrovan.android.socialsecurity.easyloansdk.modle;

import com.google.gson.annotations.SerializedName;

public class ProductCode {
    @SerializedName("productCode")
    public String productCode;
}

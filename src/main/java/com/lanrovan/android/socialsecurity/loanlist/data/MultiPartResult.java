/*
 * Gson model of an upload result with an integer code and a string data field, plus a toString for
 * logging. A missing code reads as 0.
 */
package com.lanrovan.android.socialsecurity.loanlist.data;

import com.google.gson.annotations.SerializedName;

public class MultiPartResult {
    @SerializedName("code")
    public int code;

    @SerializedName("data")
    public String data;

    @Override
    public String toString() {
        return "MultiPartResult{" +
                "code=" + code +
                ", data='" + data + '\'' +
                '}';
    }
}

/*
 * Picked contact's phone and name, mapped by Gson, plus the success flag inherited from
 * PromiseResult.
 */
package com.lanrovan.android.socialsecurity.support.reactnative.data;

import com.google.gson.annotations.SerializedName;

public class PickContactsResult extends PromiseResult {

    @SerializedName("phone")
    public String phone;
    @SerializedName("name")
    public String name;

}

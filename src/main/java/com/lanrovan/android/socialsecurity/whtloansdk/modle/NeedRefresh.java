/*
 * Gson model whose needRefresh flag binds to the JSON key of the same name.
 */
package com.lanrovan.android.socialsecurity.whtloansdk.modle;

import com.google.gson.annotations.SerializedName;

public class NeedRefresh {

    @SerializedName("needRefresh")
    public boolean needRefresh;

}

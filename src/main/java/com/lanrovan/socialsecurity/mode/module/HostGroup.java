/*
 * Named group of Host entries read from key subItems, plus a comment and an int type, marked
 * @Keep.
 */
package com.lanrovan.socialsecurity.mode.module;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class HostGroup {
    public String name;

    public String comment;

    @SerializedName("subItems")
    public List<Host> hosts;

    public int type;
}

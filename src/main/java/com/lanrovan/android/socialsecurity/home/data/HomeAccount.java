package com.lanrovan.android.socialsecurity.home.data;

import com.google.gson.annotations.SerializedName;

/**
 * The social-security account whose login query is still running, as the H5 query page and the
 * "ssk-pollTask" pigeon hand it over.
 */
public class HomeAccount {
    @SerializedName("accountId")
    public String accountId;
}

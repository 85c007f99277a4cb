package com.lanrovan.sdk.ebanklogin.protocol.request;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the user's bound accounts changed since lastUpdateTime (0: all).
 */
public class BAANbkDetailedEntryListRequest {

    @SerializedName("lastUpdateTime")
    public long lastUpdateTime;
}

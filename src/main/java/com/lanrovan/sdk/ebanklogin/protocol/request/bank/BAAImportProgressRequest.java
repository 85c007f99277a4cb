package com.lanrovan.sdk.ebanklogin.protocol.request.bank;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Asks for the import progress of the given entries.
 */
public class BAAImportProgressRequest {

    @SerializedName("entryIds")
    public List<Long> entryIds;
}

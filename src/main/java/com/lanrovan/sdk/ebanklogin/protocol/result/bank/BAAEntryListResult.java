package com.lanrovan.sdk.ebanklogin.protocol.result.bank;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkEntry;

import java.util.List;

/**
 * The user's bound bank entries.
 */
public class BAAEntryListResult extends BAABankBaseResult<BAAEntryListResult> {

    @SerializedName("entries")
    public List<BACNbkEntry> entries;
}

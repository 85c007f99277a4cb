package com.lanrovan.sdk.ebanklogin.protocol.result.bank;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.sdk.bindcommon.protocol.result.BACNbkImportProgress;

import java.util.List;

/**
 * Import progress of the entries asked for.
 */
public class BAAImportProgressResult extends BAABankBaseResult<BAAImportProgressResult> {

    @SerializedName("progresses")
    public List<BACNbkImportProgress> progresses;
}

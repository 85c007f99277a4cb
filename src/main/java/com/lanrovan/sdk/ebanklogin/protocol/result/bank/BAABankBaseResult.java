package com.lanrovan.sdk.ebanklogin.protocol.result.bank;

import com.google.gson.annotations.SerializedName;
import com.lanrovan.lib.extension.remote.protocol.msgpack.ResponseStatus;

/**
 * An answer of the e-bank crawler: the status heads it (200 done, 201 still working, other codes
 * with the text to show), the rest are the answer's own fields. T is the answer's own type.
 */
public class BAABankBaseResult<T> {

    @SerializedName("status")
    public ResponseStatus status;
}

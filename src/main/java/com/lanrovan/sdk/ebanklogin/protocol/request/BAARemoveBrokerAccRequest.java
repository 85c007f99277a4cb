/*
 * Request body for removing a broker account, identified only by its accountId.
 */
package com.lanrovan.sdk.ebanklogin.protocol.request;

import com.google.gson.annotations.SerializedName;

public class BAARemoveBrokerAccRequest {

    @SerializedName("accountId")
    public long accountId;

    @Override
    public String toString() {
        return "BAARemoveBrokerAccRequest{" +
            "accountId=" + accountId +
            '}';
    }
}

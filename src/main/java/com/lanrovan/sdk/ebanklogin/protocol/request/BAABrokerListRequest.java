/*
 * Request body for the broker list endpoint, carrying a protocol version and the last modification
 * time the client already holds.
 */
package com.lanrovan.sdk.ebanklogin.protocol.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BAABrokerListRequest implements Serializable {

    @SerializedName("protocolVersion")
    public int protocolVersion = 2;

    @SerializedName("lastModifyTime")
    public long lastModifyTime;

    /**
     * protocolVersion is left out of this text; only lastModifyTime is printed.
     */
    @Override
    public String toString() {
        return "BAABrokerListRequest{" +
            "lastModifyTime=" + lastModifyTime +
            '}';
    }
}

package com.soltabex.share.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of the share route: status "success" with the channel shared to, or "cancel".
 */
public class NeutronShareResult {

    @SerializedName("status")
    private String status;

    @SerializedName("channel")
    private int channel;

    public NeutronShareResult(String status, int channel) {
        this.status = status;
        this.channel = channel;
    }

    public String getStatus() {
        return status;
    }
}

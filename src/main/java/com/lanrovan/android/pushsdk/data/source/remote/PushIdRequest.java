package com.lanrovan.android.pushsdk.data.source.remote;

/**
 * The body of a push id upload; Gson writes its fields as the JSON keys.
 */
public class PushIdRequest {

    public String pushId;

    public String channelType;

    public String systeminfo;

    @Override
    public String toString() {
        return "PushIdRequest{pushId: " + pushId + ", channelType: " + channelType + ", systeminfo: " + systeminfo + "}";
    }
}

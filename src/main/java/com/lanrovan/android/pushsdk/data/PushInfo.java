/*
 * Describes one push token for one channel type, with a local flag saying whether the server has
 * accepted it. The repository stores these in a map keyed by channel type. It turns each pending
 * one into a request body with toPushIdRequest.
 */
package com.lanrovan.android.pushsdk.data;

import android.os.Build;
import android.support.annotation.NonNull;

import com.lanrovan.android.pushsdk.data.source.remote.PushIdRequest;

public class PushInfo {
    //这个字段本地用来标记该条信息是否已上传
    private boolean hasUpload;

    public boolean getHasUpload() {
        return hasUpload;
    }

    public void setHasUpload(boolean hasUpload) {
        this.hasUpload = hasUpload;
    }

    @NonNull
    public String getPushId() {
        return pushId;
    }

    public int getChannelType() {
        return channelType;
    }

    public String pushId;

    //4 - 小米
    public int channelType;

    public PushInfo(@NonNull String pushId, int channelType){
        this.pushId = pushId;
        this.channelType = channelType;
    }

    /**
     * The upload flag is compared too, so the same token on the same channel is unequal once one
     * copy is marked uploaded.
     */
    @Override
    public boolean equals(Object object) {
        if(object == null || !(object instanceof PushInfo)) return false;
        if (this.getPushId().equals(((PushInfo)object).getPushId())
                &&this.getChannelType() == ((PushInfo)object).getChannelType()
                &&this.getHasUpload() == ((PushInfo)object).getHasUpload()) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "[PushInfo{" +
                "pushId: " + pushId +
                ", channelType:" + channelType +
                ", hasUpload:" + hasUpload +
                "}]";
    }

    /**
     * The channel is sent as text, for example 4 becomes "4", with the device brand as the system
     * info.
     */
    public PushIdRequest toPushIdRequest() {
        PushIdRequest pushIdRequest = new PushIdRequest();
        pushIdRequest.pushId = this.getPushId();
        pushIdRequest.channelType = String.valueOf(this.getChannelType());
        pushIdRequest.systeminfo = Build.BRAND;
        return pushIdRequest;
    }
}

package com.tencent.mm.opensdk.modelmsg;

/**
 * Stand-in for the WeChat open SDK: the message card of a share.
 */
public class WXMediaMessage {
    public String title;
    public String description;
    public WXWebpageObject mediaObject;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}

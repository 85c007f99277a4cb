package com.tencent.mm.opensdk.modelmsg;

/**
 * Stand-in for the WeChat open SDK: a web page to share.
 */
public class WXWebpageObject {
    public String webpageUrl;
}

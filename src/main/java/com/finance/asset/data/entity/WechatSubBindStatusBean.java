package com.finance.asset.data.entity;

/**
 * The offer to bind the WeChat service account: its text and the bind page.
 */
public class WechatSubBindStatusBean {

    private String notice;
    private String bindLink;

    public String getNotice() {
        return notice;
    }

    public String getBindLink() {
        return bindLink;
    }
}

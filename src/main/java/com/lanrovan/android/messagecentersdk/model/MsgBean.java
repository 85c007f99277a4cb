package com.lanrovan.android.messagecentersdk.model;

/**
 * A message as the server sends it.
 */
public class MsgBean {

    public long nid;

    public String type;

    public String title;

    public String summary;

    public String icon;

    public String image;

    public String url;

    public long createTime;

    public int isBigOrSmallSize;

    public MsgInfo convert() {
        MsgInfo info = new MsgInfo();
        info.nid = nid;
        info.type = type;
        info.title = title;
        info.summary = summary;
        info.icon = icon;
        info.image = image;
        info.url = url;
        info.createTime = createTime;
        info.isBigOrSmallSize = isBigOrSmallSize;
        return info;
    }
}

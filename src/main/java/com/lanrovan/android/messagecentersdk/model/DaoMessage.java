package com.lanrovan.android.messagecentersdk.model;

import com.activeandroid.Model;

/**
 * A server message kept on the device with whether it was read.
 */
public class DaoMessage extends Model {

    public long nid;

    public String type;

    public String title;

    public String summary;

    public String icon;

    public String image;

    public String url;

    public long createTime;

    public int isBigOrSmallSize;

    public boolean isRead;

    public MsgInfo toMsgInfo() {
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
        info.isRead = isRead;
        return info;
    }
}

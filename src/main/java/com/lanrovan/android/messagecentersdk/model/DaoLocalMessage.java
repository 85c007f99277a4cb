package com.lanrovan.android.messagecentersdk.model;

import com.activeandroid.Model;

/**
 * A message added on this device (route sdk-message/add-message), listed with the server's
 * messages of its type.
 */
public class DaoLocalMessage extends Model {

    public String type;

    public String title;

    public String summary;

    public String url;

    public long createTime;

    public MsgInfo toMsgInfo() {
        MsgInfo info = new MsgInfo();
        info.id = getId();
        info.type = type;
        info.title = title;
        info.summary = summary;
        info.url = url;
        info.createTime = createTime;
        return info;
    }
}

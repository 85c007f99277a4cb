package com.lanrovan.android.messagecentersdk.model;

/**
 * A message as the lists show it; lists sort newest first. nid is the server's id (0 for a message
 * added on this device), id the row of a message added on this device. createTime is in
 * milliseconds.
 */
public class MsgInfo implements Comparable<MsgInfo> {

    public long nid;

    public long id;

    public String type;

    public String title;

    public String summary;

    public String icon;

    public String image;

    public String url;

    public long createTime;

    public boolean isRead;

    /** For "news": 1 shows the big picture, 0 the small one. */
    public int isBigOrSmallSize;

    @Override
    public int compareTo(MsgInfo other) {
        return createTime == other.createTime ? 0 : createTime > other.createTime ? -1 : 1;
    }
}

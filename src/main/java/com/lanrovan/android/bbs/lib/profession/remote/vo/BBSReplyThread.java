package com.lanrovan.android.bbs.lib.profession.remote.vo;

/**
 * Answer of verified_new_insert_reply: the thread replied to.
 */
public class BBSReplyThread {
    public long tid;
}

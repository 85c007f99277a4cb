package com.lanrovan.android.messagecentersdk.model;

import java.util.List;

/**
 * A page of messages and the time the next page starts from.
 */
public class MsgListResult {

    public List<MsgBean> msgs;

    public long lastMsgTime;
}

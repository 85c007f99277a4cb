package com.alibaba.mobileim.conversation;

/** Stand-in for an Alibaba IM message (com.alibaba.mobileim, served by no registry). */
public interface YWMessage {
    int getSubType();
}

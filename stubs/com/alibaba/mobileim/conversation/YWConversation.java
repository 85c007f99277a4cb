package com.alibaba.mobileim.conversation;

/** Stand-in for an Alibaba IM conversation (com.alibaba.mobileim, served by no registry). */
public interface YWConversation {
}

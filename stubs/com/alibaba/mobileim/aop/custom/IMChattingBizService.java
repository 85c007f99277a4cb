package com.alibaba.mobileim.aop.custom;

/** Stand-in for the Alibaba IM SDK's chat page service (com.alibaba.mobileim, served by no registry). */
public interface IMChattingBizService {
}

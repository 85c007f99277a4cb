package com.alibaba.mobileim.aop;

/** Stand-in for the Alibaba IM SDK's hook point (com.alibaba.mobileim, served by no registry; an IM service that is not rebuilt). */
public interface Pointcut {
}

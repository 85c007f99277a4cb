package com.alibaba.mobileim.aop.model;

/** Stand-in for the Alibaba IM SDK's input bar plugin (com.alibaba.mobileim, served by no registry). */
public class YWInputViewPlugin {
}

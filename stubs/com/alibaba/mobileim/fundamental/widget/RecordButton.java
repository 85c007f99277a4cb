package com.alibaba.mobileim.fundamental.widget;

/** Stand-in for the Alibaba IM SDK's voice record button (com.alibaba.mobileim, served by no registry); only its type is named. */
public class RecordButton {
}

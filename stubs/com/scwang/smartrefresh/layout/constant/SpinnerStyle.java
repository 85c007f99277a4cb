package com.scwang.smartrefresh.layout.constant;

/** Stand-in for SmartRefreshLayout 1.x's header and footer styles (served by no registry); the stand-in layout moves every one with the list. */
public enum SpinnerStyle {
    Translate
}

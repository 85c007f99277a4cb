package com.scwang.smartrefresh.layout.constant;

/** Stand-in for SmartRefreshLayout 1.x's states (served by no registry), as the stand-in layout passes through them. */
public enum RefreshState {
    None, PullDownToRefresh, Refreshing, PullUpToLoad, LoadReleased, Loading
}

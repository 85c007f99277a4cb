package com.scwang.smartrefresh.layout.api;

/** Stand-in for SmartRefreshLayout 1.x's footer type (served by no registry); see {@link RefreshInternal}. {@code setNoMoreData(noMoreData)} marks the end of the data. */
public interface RefreshFooter extends RefreshInternal {
    boolean setNoMoreData(boolean noMoreData);
}

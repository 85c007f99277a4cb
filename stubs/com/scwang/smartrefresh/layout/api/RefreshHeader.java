package com.scwang.smartrefresh.layout.api;

/** Stand-in for SmartRefreshLayout 1.x's header type (served by no registry); see {@link RefreshInternal}. */
public interface RefreshHeader extends RefreshInternal {
}

package com.scwang.smartrefresh.layout.api;

/** Stand-in for SmartRefreshLayout 1.x's layout type (served by no registry); its callers only pass it on. */
public interface RefreshLayout {
}

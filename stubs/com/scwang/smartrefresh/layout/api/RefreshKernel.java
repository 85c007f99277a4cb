package com.scwang.smartrefresh.layout.api;

/** Stand-in for SmartRefreshLayout 1.x's kernel handle (served by no registry); its callers only receive it. */
public interface RefreshKernel {
}

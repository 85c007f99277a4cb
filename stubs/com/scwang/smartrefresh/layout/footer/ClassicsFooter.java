package com.scwang.smartrefresh.layout.footer;

/** Stand-in for SmartRefreshLayout 1.x's classic footer (served by no registry): only its idle text, which callers read as {@code REFRESH_FOOTER_PULLING}. */
public class ClassicsFooter {
    public static String REFRESH_FOOTER_PULLING = "上拉加载更多";
}

package com.scwang.smartrefresh.layout.footer;

/** Stand-in for SmartRefreshLayout 1.x's classic footer (served by no registry): only its idle text, which callers read as {@code a}. */
public class ClassicsFooter {
    public static String a = "上拉加载更多";
}

package com.android.wacai.webview;

public interface INavBarSupport {
    NavBar getNavBar();
}

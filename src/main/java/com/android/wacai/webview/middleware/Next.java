package com.android.wacai.webview.middleware;

public interface Next {
    void next();
}

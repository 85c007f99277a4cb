package com.android.wacai.webview.middleware;

public interface Stop {
    void stop();
}

package com.android.wacai.webview;

/**
 * Points of the host's life that pending tasks wait for.
 */
public enum WebViewHostLifeCycle {
    RESUME, DESTROY
}

package com.android.wacai.webview.middleware;

/**
 * Marker of everything the MiddlewareManager chains; each lifecycle interface adds its own hook.
 */
public interface IMiddleWare {
}

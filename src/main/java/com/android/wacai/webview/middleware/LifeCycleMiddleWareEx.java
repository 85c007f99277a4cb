package com.android.wacai.webview.middleware;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.ValueCallback;

import com.android.wacai.webview.WacJsResult;
import com.android.wacai.webview.WacSslErrorHandler;
import com.android.wacai.webview.WacWebViewContext;

/**
 * The finer events of a page; each hook passes the event on until a subclass takes it.
 */
public abstract class LifeCycleMiddleWareEx implements IMiddleWare {

    public void onPageStart(WacWebViewContext context, String url, Stop stop, Next next) {
        next.next();
    }

    public void onProgressChanged(WacWebViewContext context, int progress, Stop stop, Next next) {
        next.next();
    }

    public void onReceivedTitle(WacWebViewContext context, String title, Stop stop, Next next) {
        next.next();
    }

    public void onResult(WacWebViewContext context, int requestCode, int resultCode, Intent data, Stop stop, Next next) {
        next.next();
    }

    public void onOpenFileChooser(WacWebViewContext context, ValueCallback<Uri> uploadFile, Stop stop, Next next) {
        next.next();
    }

    /**
     * @return true when the dialog was dealt with
     */
    public boolean onJsAlert(WacWebViewContext context, String url, String message, WacJsResult result, Stop stop) {
        return false;
    }

    public boolean onJsConfirm(WacWebViewContext context, String url, String message, WacJsResult result, Stop stop) {
        return false;
    }

    public boolean onJsPrompt(WacWebViewContext context, String url, String message, String defaultValue, WacJsResult result, Stop stop) {
        return false;
    }

    public boolean onReceivedSslError(WacWebViewContext context, WacSslErrorHandler handler, SslError error, Stop stop) {
        return false;
    }
}

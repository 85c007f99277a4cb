package com.android.wacai.webview;

import android.webkit.JsResult;

/**
 * The answer to a page's alert, confirm or prompt.
 */
public class WacJsResult {

    private final JsResult mResult;

    public WacJsResult(JsResult result) {
        mResult = result;
    }

    public void confirm() {
        mResult.confirm();
    }

    public void cancel() {
        mResult.cancel();
    }
}

package com.velvitro.android.proton;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.velvitro.android.proton.input.InputHandler;

/**
 * Hands the page's progress, title and file inputs to its screen.
 */
class ProtonChromeClient extends WebChromeClient {

    private final ProtonPageView page;

    ProtonChromeClient(ProtonPageView page) {
        this.page = page;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        page.setProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        page.setTitle(title, null);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback,
                                     final FileChooserParams params) {
        page.openInputHandler(new InputHandler() {
            @Override
            public Intent createIntent() {
                return params.createIntent();
            }

            @Override
            public void onResult(Intent data) {
                filePathCallback.onReceiveValue(FileChooserParams.parseResult(android.app.Activity.RESULT_OK, data));
            }

            @Override
            public void onCancel() {
                filePathCallback.onReceiveValue(null);
            }
        });
        return true;
    }
}

package com.android.wacai.webview.option.webview;

import com.android.wacai.webview.ILoadingView;
import com.android.wacai.webview.WacWebViewContext;

/**
 * Makes the loading view of a domain's pages.
 */
public interface LoadingFactory {

    ILoadingView progressView(WacWebViewContext context);

    ILoadingView.Style style();

    void onDestroy(WacWebViewContext context);
}

package com.android.wacai.webview;

import com.android.wacai.webview.option.webview.ErrorPage;
import com.android.wacai.webview.option.webview.LoadingPage;
import com.android.wacai.webview.option.webview.Location;

/**
 * Holds the per-domain options the option component injects.
 */
public class MiddleWareHelper {
    com.android.wacai.webview.option.webview.NavBar navBar;
    ErrorPage errorPage;
    LoadingPage loadingPage;
    Location location;
}

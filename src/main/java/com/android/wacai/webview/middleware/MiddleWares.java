package com.android.wacai.webview.middleware;

import com.android.wacai.webview.middleware.internal.TokenCheckMiddleWare;
import com.android.wacai.webview.middleware.internal.WebViewEnvInitMiddleWare;
import com.android.wacai.webview.middleware.internal.WebViewHostUIController;

import java.util.Arrays;
import java.util.List;

/**
 * The SDK's own middleware: the first set runs ahead of the app's, the last set after all of it.
 */
public class MiddleWares {

    public static List<IMiddleWare> systemMiddleware() {
        return Arrays.<IMiddleWare>asList(new WebViewEnvInitMiddleWare(), new TokenCheckMiddleWare());
    }

    public static List<IMiddleWare> systemLastMiddleware() {
        return Arrays.<IMiddleWare>asList(new WebViewHostUIController.WebViewHostUIStartMiddleWare(),
                new WebViewHostUIController.WebViewHostUIFinishMiddleWare());
    }
}

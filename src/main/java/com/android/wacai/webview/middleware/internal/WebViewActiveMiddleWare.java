/*
 * Web view middleware that cancels any Rx subscription it holds when the view becomes active and
 * passes control on. When the view is destroyed, it cancels that subscription and clears it.
 */
package com.android.wacai.webview.middleware.internal;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewActive;
import com.android.wacai.webview.middleware.IOnWebViewDestroy;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;

import rx.Subscription;

public class WebViewActiveMiddleWare implements IOnWebViewActive,
        IOnWebViewDestroy {

    private Subscription subscription;

    private static final String KEY_EVENT = "onWebViewActive";

    @Override
    public void onActive(WacWebViewContext context, Stop stop, Next next) {
        // The null check lets activation run when no subscription is held.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Stop is never called here, so activation always continues down the chain.
        next.next();
    }

    @Override
    public void onWebViewDestroy(WacWebViewContext wacWebViewContext, Stop stop) {
        if (subscription != null) {
            subscription.unsubscribe();
            // Clearing the field means a later destroy skips the unsubscribe.
            subscription = null;
        }
    }
}

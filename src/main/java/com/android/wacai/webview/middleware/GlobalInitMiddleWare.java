package com.android.wacai.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;

/**
 * Runs {@link #init} before the first web view is created, and only then.
 */
public abstract class GlobalInitMiddleWare implements IOnBeforeWebViewCreate {

    private boolean mInitialized;

    protected abstract void init(WacWebViewContext ctx, Stop stop, Next next);

    @Override
    public void beforeOnWebViewCreate(WacWebViewContext context, Stop stop, Next next) {
        if (mInitialized) {
            next.next();
            return;
        }
        mInitialized = true;
        init(context, stop, next);
    }
}

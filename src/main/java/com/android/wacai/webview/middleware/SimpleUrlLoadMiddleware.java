package com.android.wacai.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;

/**
 * A url-load middleware that only says whether it took the url; taking it ends the chain.
 */
public abstract class SimpleUrlLoadMiddleware implements IOnWebViewUrlLoad {

    public abstract boolean interceptUrl(WacWebViewContext context, String url);

    @Override
    public boolean onUrlLoad(WacWebViewContext context, String url, Stop stop) {
        boolean intercepted = interceptUrl(context, url);
        if (intercepted) {
            stop.stop();
        }
        return intercepted;
    }
}

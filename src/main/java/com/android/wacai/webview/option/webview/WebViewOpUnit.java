package com.android.wacai.webview.option.webview;

import com.android.wacai.webview.middleware.IMiddleWare;
import com.android.wacai.webview.middleware.MiddlewareManager;
import com.android.wacai.webview.option.Domain;

import java.util.HashMap;
import java.util.Map;

/**
 * One kind of option, set per domain; the first option of a domain registers the middleware that
 * applies it to that domain's pages.
 */
public abstract class WebViewOpUnit<T> {

    private final Map<Domain, T> mOps = new HashMap<>();

    public void putOp(Domain domain, T op) {
        if (!mOps.containsKey(domain)) {
            MiddlewareManager.get().registerMiddleWare(createMiddleWare(domain));
        }
        mOps.put(domain, op);
    }

    public T getOp(Domain domain) {
        return mOps.get(domain);
    }

    public boolean containsKey(Domain domain) {
        return mOps.containsKey(domain);
    }

    public abstract IMiddleWare createMiddleWare(Domain domain);
}

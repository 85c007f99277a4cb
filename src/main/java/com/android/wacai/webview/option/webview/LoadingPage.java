/*
 * Holds a LoadingFactory per Domain and turns each domain into middleware. When the web view is
 * created, the middleware installs the factory's progress view on the host. When it is destroyed,
 * the factory can release per-host resources. putOp gives top-style factories priority over other
 * styles for the same domain.
 */
package com.android.wacai.webview.option.webview;

import com.android.wacai.webview.ILoadingView;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IMiddleWare;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.IOnWebViewDestroy;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.android.wacai.webview.option.Domain;
import com.android.wacai.webview.option.webview.middleware.IDomainMiddleWare;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LoadingPage extends WebViewOpUnit<LoadingFactory> {

    private ILoadingView.Style DEFAULT_STYLE = ILoadingView.Style.CENTER;

    @Inject
    LoadingPage() {

    }

    /**
     * 已设置顶部样式时,只允许被顶部样式覆盖。
     */
    @Override
    public void putOp(Domain domain, LoadingFactory defaultOp) {
        // A domain with no entry, or with a null entry, takes any factory.
        if (!containsKey(domain)) {
            super.putOp(domain, defaultOp);
            return;
        }

        LoadingFactory op = getOp(domain);
        if (op == null) {
            super.putOp(domain, defaultOp);
            return;
        }

        // Rule check: a stored non-TOP factory is always replaced. A stored TOP factory is
        // replaced only by another TOP one. For example, a CENTER default added after a TOP
        // factory is ignored.
        if (op.style() != ILoadingView.Style.TOP) {
            super.putOp(domain, defaultOp);
            return;
        }

        if (defaultOp.style() == ILoadingView.Style.TOP) {
            super.putOp(domain, defaultOp);
        }

    }

    @Override
    public IMiddleWare createMiddleWare(Domain domain) {
        return new LoadingPageMiddleWare(domain);
    }

    private class LoadingPageMiddleWare implements IOnWebViewCreate, IOnWebViewDestroy, IDomainMiddleWare {
        private final Domain domain;

        private LoadingPageMiddleWare(Domain domain) {
            this.domain = domain;
        }

        @Override
        public Domain[] getDomain() {
            return new Domain[]{domain};
        }

        @Override
        public void onWebViewCreate(WacWebViewContext webViewContext, Stop stop, Next next) {
            LoadingFactory loadingFactory = LoadingPage.this.getOp(domain);
            if (loadingFactory == null) {
                next.next();
                return;
            }

            // progressView is called again below, so the view given to the host comes from a
            // second call, not from the one tested here.
            if (loadingFactory.progressView(webViewContext) == null) {
                next.next();
                return;
            }

            //设置布局并设置默认样式
            if (loadingFactory.style() == null) {
                webViewContext.getHost().setLoadingView(
                        loadingFactory.progressView(webViewContext),
                        DEFAULT_STYLE);
                next.next();
                return;
            }

            webViewContext.getHost().setLoadingView(
                    loadingFactory.progressView(webViewContext),
                    loadingFactory.style());
            // next.next() is called on every path, so a missing factory or a missing view never
            // stops the chain.
            next.next();
        }

        @Override
        public void onWebViewDestroy(WacWebViewContext wacWebViewContext, Stop stop) {
            // This gives the factory the context of the web view being destroyed. For
            // DefaultLoadingFactory, that cancels the host's pending timers.
            LoadingFactory op = LoadingPage.this.getOp(domain);
            if (op != null) {
                op.onDestroy(wacWebViewContext);
            }
        }

    }
}

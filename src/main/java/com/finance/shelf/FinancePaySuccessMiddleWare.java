/*
 * Web view middleware that tracks each created web view in creation order. When a page whose URL
 * contains the pay result path finishes loading, it steps the view created just before it back one
 * page and makes the host's back action destroy the host. onWebViewCreate appends a weak reference
 * and passes control on. onWebViewDestroy prunes entries without calling next. onPageFinished does
 * the pay result work and always calls next. One list is shared by every view this instance
 * serves, so creation order decides which view counts as previous.
 */
package com.finance.shelf;

import com.android.wacai.webview.IWacWebView;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.IOnWebViewDestroy;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Func0;

public class FinancePaySuccessMiddleWare implements IOnWebViewCreate, IOnWebViewDestroy, IOnWebViewPageFinish {
    /**
     * Weak references let tracked views be garbage collected. A cleared entry stays in the list
     * until the next destroy event removes it.
     */
    private List<WeakReference<IWacWebView>> webViews;

    public FinancePaySuccessMiddleWare() {
        this.webViews = new ArrayList<>();
    }

    @Override // com.android.wacai.webview.middleware.IOnWebViewCreate
    public void onWebViewCreate(WacWebViewContext wacWebViewContext, Stop stop, Next next) {
        WeakReference<IWacWebView> webViewHolder = new WeakReference<>(wacWebViewContext.getWebView());
        this.webViews.add(webViewHolder);
        // Passing control on lets the rest of the middleware chain handle the creation too.
        next.next();
    }

    @Override // com.android.wacai.webview.middleware.IOnWebViewDestroy
    public void onWebViewDestroy(WacWebViewContext wacWebViewContext, Stop stop) {
        Iterator<WeakReference<IWacWebView>> it = this.webViews.iterator();
        while (it.hasNext()) {
            WeakReference<IWacWebView> next = it.next();
            // Views are compared by identity, and entries whose view was already collected are
            // dropped in the same pass.
            if (next.get() == null || next.get() == wacWebViewContext.getWebView()) {
                it.remove();
            }
        }
    }

    @Override // com.android.wacai.webview.middleware.IOnWebViewPageFinish
    public void onPageFinished(final WacWebViewContext wacWebViewContext, WebError webError, Stop stop, Next next) {
        // On the pay result page, the view created just before the current one steps back one
        // page. With views [A, B, C] and C current, previous becomes 1, so B goes back. If the current
        // view is first or not tracked, previous stays -1 and nothing happens.
        String currentUrl = wacWebViewContext.getWebView().getCurrentUrl();
        if (currentUrl != null && currentUrl.contains("/finance/h5/pay-ret.action")) {
            int previous = -1;
            // The loop does not stop at the first match, so if the same view was added twice its
            // last position is used.
            for (int i = 0; i < this.webViews.size(); i++) {
                if (this.webViews.get(i).get() == wacWebViewContext.getWebView()) {
                    previous = i - 1;
                }
            }
            // The null test skips an entry whose view was collected after it was added.
            if (previous >= 0 && previous < this.webViews.size() && this.webViews.get(previous).get() != null) {
                this.webViews.get(previous).get().goBack();
            }
        }
        if (currentUrl != null && currentUrl.contains("/finance/h5/pay-ret.action")) {
            // On the pay result page, back is routed to a function that destroys the host and
            // returns true.
            wacWebViewContext.getHost().customBackFunction(new Func0() {

                @Override // rx.functions.Func0
                public Object call() {
                    return destroyHost();
                }

                public Boolean destroyHost() {
                    wacWebViewContext.getHost().destroy();
                    return true;
                }
            });
        }
        // next runs on every path, so later page-finish middleware still sees the event.
        next.next();
    }
}

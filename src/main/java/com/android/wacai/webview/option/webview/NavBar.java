/*
 * Keeps a NavBarOption per domain. When the web view is created, it applies that option to the
 * host's navigation bar through the domain's middleware. The chain always continues afterwards,
 * whether or not an option or a nav bar was found.
 */
package com.android.wacai.webview.option.webview;

import com.android.wacai.webview.NavBarOption;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IMiddleWare;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.android.wacai.webview.option.Domain;
import com.android.wacai.webview.option.webview.middleware.IDomainMiddleWare;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NavBar extends WebViewOpUnit<NavBarOption> {

    @Inject
    NavBar() {

    }


    @Override
    public IMiddleWare createMiddleWare(Domain domain) {
        return new NavBarMiddleWare(domain);
    }

    private class NavBarMiddleWare implements IOnWebViewCreate,IDomainMiddleWare {

        private final Domain domain;

        private NavBarMiddleWare(Domain domain) {
            this.domain = domain;
        }

        @Override
        public Domain[] getDomain() {
            return new Domain[]{domain};
        }

        @Override
        public void onWebViewCreate(WacWebViewContext webViewContext, Stop stop, Next next) {
            applyOp(webViewContext);
            next.next();
        }

        /**
         * Returns false on every path. The option is applied only when both an option exists for
         * the domain and the host has a nav bar.
         */
        private boolean applyOp(WacWebViewContext webViewContext) {
            NavBarOption op = NavBar.this.getOp(domain);
            if (op == null) {
                return false;
            }
            if (webViewContext.getHost().getNavBar() == null) {
                return false;
            }
            webViewContext.getHost().getNavBar().apply(webViewContext, op);
            return false;
        }
    }
}

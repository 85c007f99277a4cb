package com.android.wacai.webview.option.webview;

import android.view.View;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IMiddleWare;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.android.wacai.webview.option.Domain;
import com.android.wacai.webview.option.webview.middleware.IDomainMiddleWare;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.functions.Func1;

/**
 * Per-domain maker of the view a page shows when it fails to load.
 */
@Singleton
public class ErrorPage extends WebViewOpUnit<Func1<WacWebViewContext, View>> {

    @Inject
    ErrorPage() {

    }

    @Override
    public IMiddleWare createMiddleWare(Domain domain) {
        return new ErrorPageMiddleWare(this, domain);
    }

    static class ErrorPageMiddleWare implements IOnWebViewCreate, IDomainMiddleWare {
        private final ErrorPage errorPage;
        private final Domain domain;

        ErrorPageMiddleWare(ErrorPage errorPage, Domain domain) {
            this.errorPage = errorPage;
            this.domain = domain;
        }

        @Override
        public Domain[] getDomain() {
            return new Domain[]{domain};
        }

        @Override
        public void onWebViewCreate(WacWebViewContext context, Stop stop, Next next) {
            // the view is made only when the page first fails
            context.getHost().setErrorViewCreator(ErrorPageMiddleWareCreateFunc.create(this, context));
            next.next();
        }

        static Object _lambda$onWebViewCreate$0(ErrorPageMiddleWare middleWare, WacWebViewContext context) {
            Func1<WacWebViewContext, View> maker = middleWare.errorPage.getOp(middleWare.domain);
            return maker == null ? null : maker.call(context);
        }
    }
}

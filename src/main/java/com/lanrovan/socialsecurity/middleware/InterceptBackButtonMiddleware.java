package com.lanrovan.socialsecurity.middleware;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.UriUtil;
import com.lanrovan.socialsecurity.mode.Constant;

import rx.functions.Func0;

/**
 * A page loaded with djInterceptBackButton=1 in its URL takes the back key: pressing it calls the
 * page's djInterceptBackButton JS handler instead of leaving, until the page calls
 * djCleanBackButton (CleanInterceptGoBackJsCallHandler).
 */
public class InterceptBackButtonMiddleware implements IOnWebViewPageFinish {

    @Override
    public void onPageFinished(final WacWebViewContext context, WebError webError, Stop stop, Next next) {
        if (UriUtil.isSupportQueryParams(context.getWebView().getCurrentUrl(), Constant.KEY_INTERCEPT_BACK_EVENT)) {
            context.getHost().customBackFunction(new Func0<Boolean>() {
                @Override
                public Boolean call() {
                    context.getWebView().getJsBridge().callHandler(Constant.KEY_INTERCEPT_BACK_EVENT, "");
                    return true;
                }
            });
        }
        next.next();
    }
}

/*
 * Runs as a web view middleware each time a page finishes loading. When the current URL is the
 * repayment success page, it injects JavaScript that points the close element and the first
 * 'knowned' element at an app link. Every path calls next.next(), so the middleware chain always
 * continues.
 */
package com.lanrovan.android.sdkdebtassetmanager.middleware;

import android.webkit.ValueCallback;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.LifeCycleMiddleWareEx;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;

/**
 * On the repayment success page, points the close links back to the app root.
 */

public class FuyouRepayMiddleWare extends LifeCycleMiddleWareEx implements IOnWebViewPageFinish {

    @Override
    public void onPageFinished(WacWebViewContext controller, WebError error, Stop stop,
                  Next next) {

        String url = controller.getWebView().getCurrentUrl();
        // With no current URL there is nothing to match, so the chain just moves on.
        if (url == null) {
            next.next();
            return;
        }
        if (url.contains("/basic-biz/repayment/succ.htm")) {
            // Each element lookup is guarded, so a page without either element is left as it is.
            String jsStr = "javascript:var closeXX=document.getElementById('closeXXHome');if(closeXX){closeXX.href='wacaicreditcardmanager://poptoroot'}var knowed=document.getElementsByClassName('knowned');if(knowed && knowed.length>0){knowed[0].href='wacaicreditcardmanager://poptoroot'}";
            controller.getWebView().evaluateJavascript(jsStr, (ValueCallback) null);
        }
        next.next();
    }
}

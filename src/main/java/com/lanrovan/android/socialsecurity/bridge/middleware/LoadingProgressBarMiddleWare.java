package com.lanrovan.android.socialsecurity.bridge.middleware;

import android.content.Context;
import android.view.View;

import com.android.wacai.webview.ILoadingView;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.UriUtil;

/**
 * 隐藏加载进度: a page whose URL asks hideProgress=1 loads without the loading view, which the
 * web view's loading page set up before.
 */
public class LoadingProgressBarMiddleWare implements IOnWebViewCreate {

    @Override
    public void onWebViewCreate(WacWebViewContext wacWebViewContext, Stop stop, Next next) {
        if (UriUtil.hideProgressBar(wacWebViewContext.getWebView().getOriginalUrl())) {
            wacWebViewContext.getHost().setLoadingView(new HiddenLoadingView(), ILoadingView.Style.CENTER);
        }
        next.next();
    }

    private static class HiddenLoadingView implements ILoadingView {

        @Override
        public void onProgressChanged(int newProgress) {
        }

        @Override
        public void show(CharSequence text) {
        }

        @Override
        public void hide() {
        }

        @Override
        public View asView(Context context) {
            View view = new View(context);
            view.setVisibility(View.GONE);
            return view;
        }
    }
}

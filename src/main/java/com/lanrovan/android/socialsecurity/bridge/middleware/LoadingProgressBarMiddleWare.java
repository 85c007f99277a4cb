package com.lanrovan.android.socialsecurity.bridge.middleware;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.android.wacai.webview.ILoadingView;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.lanrovan.android.socialsecurity.support.nativeutils.utils.UriUtil;

/**
 * 网页加载进度条: a bar at the top that follows the page's loading, except on pages whose URL asks
 * hideProgress=1.
 */
public class LoadingProgressBarMiddleWare implements IOnWebViewCreate {

    @Override
    public void onWebViewCreate(WacWebViewContext wacWebViewContext, Stop stop, Next next) {
        if (!UriUtil.hideProgressBar(wacWebViewContext.getWebView().getOriginalUrl())) {
            wacWebViewContext.getHost().setLoadingView(new ProgressBarLoadingView(), ILoadingView.Style.TOP);
        }
        next.next();
    }

    private static class ProgressBarLoadingView implements ILoadingView {
        private ProgressBar progressBar;

        @Override
        public void onProgressChanged(int newProgress) {
            progressBar.setProgress(newProgress);
            progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void show(CharSequence text) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void hide() {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public View asView(Context context) {
            if (progressBar == null) {
                progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                progressBar.setMax(100);
            }
            return progressBar;
        }
    }
}

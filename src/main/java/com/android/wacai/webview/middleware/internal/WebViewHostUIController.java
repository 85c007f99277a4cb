/*
 * Holds two lifecycle middlewares that drive the host UI while a page loads. The finish middleware
 * switches between the error view and the page title. The start middleware shows a loading
 * indicator only if progress is still low after the delay set by the configured policy. It also
 * forwards progress to the loading view and sets titles as they are received. The start middleware
 * keeps one pending timer and the latest progress, and it clears both whenever a page starts,
 * finishes or the web view is destroyed.
 */
package com.android.wacai.webview.middleware.internal;

import android.text.TextUtils;

import com.android.wacai.webview.NavBar;
import com.android.wacai.webview.ProxyPage;
import com.android.wacai.webview.R;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.WebViewConfigManager;
import com.android.wacai.webview.exception.WebError;
import com.android.wacai.webview.helper.SimpleSubscriber;
import com.android.wacai.webview.middleware.IOnWebViewDestroy;
import com.android.wacai.webview.middleware.IOnWebViewPageFinish;
import com.android.wacai.webview.middleware.LifeCycleMiddleWareEx;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class WebViewHostUIController {

    /**
     * 控制 navbar 的信息.
     */
    public static class WebViewHostUIFinishMiddleWare extends LifeCycleMiddleWareEx implements IOnWebViewPageFinish {
        /**
         * Set by a finish that had an error. The next clean finish then titles the bar with the
         * network error text instead of the page title, and clears the flag. A third clean finish
         * hides the error view and uses the page title.
         */
        private boolean mHasError;

        @Override
        public void onPageFinished(WacWebViewContext ctx,
                                   WebError error,
                                   Stop stop,
                                   Next next) {

            if (error != null) {
                mHasError = true;
                ctx.getHost().showErrorView();
                next.next();
                return;
            }

            NavBar navBar = ctx.getHost().getNavBar();

            if (mHasError) {
                navBar.setTitle(ctx.getHost().getAndroidContext().getString(R.string.webv_txtNetworkError));
            } else {
                ctx.getHost().hideErrorView();
                final String title = ctx.getWebView().getTitle();
                // The title is left alone when it is null or equals the proxy page title.
                if (title != null && !TextUtils.equals(ProxyPage.getTitle(), title)) {
                    navBar.setTitle(title);
                }
            }
            mHasError = false;
            next.next();
        }

    }

    /**
     * 控制 start, progress, finished 阶段的loading ui 更新
     */
    public static class WebViewHostUIStartMiddleWare extends LifeCycleMiddleWareEx
            implements IOnWebViewDestroy, IOnWebViewPageFinish {

        /**
         * Volatile because onProgressChanged writes it while the timer filter reads it off the
         * main thread.
         */
        private transient volatile int mProgress;
        private Subscription mSubscription;

        @Override
        public void onPageStart(WacWebViewContext ctx, String url, Stop stop, Next next) {

            WebViewConfigManager.LoadShowPolicy policy = WebViewConfigManager.getInstance().getLoadShowPolicy();
            // Without a policy, loading is shown at once with no delay.
            if (policy == null) {
                ctx.getHost().showLoading("");
                next.next();
                return;
            }

            // Cancels any timer from an earlier page and resets progress to 0 before a new timer
            // starts.
            clean();
            //延迟显示loading的时间，如果 mProgress < minProgress 就显示loading.
            mSubscription = Observable
                    .timer(policy.delayMs, TimeUnit.MILLISECONDS)
                    .filter(new Func1<Long, Boolean>() {
                        @Override
                        public Boolean call(Long aLong) {
                            // For example, with delayMs 300 and minProgress 50, progress of 30 at
                            // 300 ms shows loading, while progress of 80 shows nothing.
                            return mProgress < policy.minProgress;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            // The host may have been destroyed while the delay ran, so loading is
                            // shown only if it is still alive.
                            if (!ctx.getHost().isDestroyed()) ctx.getHost().showLoading("");
                        }
                    });
            next.next();
        }

        @Override
        public void onProgressChanged(WacWebViewContext ctx, int progress, Stop stop, Next next) {
            mProgress = progress;

            //当前不是proxy page 的实际完成情况
            if (!ProxyPage.isProxyUrl(ctx.getWebView().getStartUrl()) && ctx.getHost().getLoadingView() != null) {
                ctx.getHost().getLoadingView().onProgressChanged(mProgress);
            }
            next.next();
        }

        @Override
        public void onPageFinished(WacWebViewContext ctx, WebError error, Stop stop, Next next) {
            // Cancels the delay timer so that loading cannot appear after the page has already
            // finished.
            clean();
            next.next();
        }

        @Override
        public void onWebViewDestroy(WacWebViewContext ctx, Stop stop) {
            clean();
        }

        private void clean() {
            mProgress = 0;
            if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                mSubscription.unsubscribe();
            }
            mSubscription = null;
        }

        @Override
        public void onReceivedTitle(WacWebViewContext ctx, String title, Stop stop, Next next) {

            //代理跳转页面不更新标题.
            if (!TextUtils.equals(title, ProxyPage.getTitle())) {
                // Proxy page titles and "about:blank" never replace the navigation bar title.
                if (!TextUtils.equals(title, "about:blank"))
                    ctx.getHost().getNavBar().setTitle(title);
            }

            next.next();
        }
    }

}

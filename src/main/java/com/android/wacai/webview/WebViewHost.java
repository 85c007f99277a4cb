package com.android.wacai.webview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import rx.functions.Action0;
import rx.functions.Func0;

/**
 * Container that owns a web view and supplies its Activity, loading, error and back-key behaviour.
 */
public interface WebViewHost extends INavBarSupport {

    /**
     * destroy host
     */
    void destroy();
    /**
     * Checked before a deferred reload so that nothing reloads in a destroyed host.
     */
    boolean isDestroyed();

    /**
     * @param intent the intent to start
     */
    void startActivity(Intent intent);

    ILoadingView getLoadingView();

    void setLoadingView(ILoadingView loadingView, ILoadingView.Style style);

    /**
     * swipe style to refresh
     * @param enable whether swipe refresh is enabled
     */
    void setSwipeRefreshEnable(boolean enable);
    boolean isSwipeRefreshEnable();

    /**
     * cache a activity ResultCode
     * @param resultCode as api defined
     * @param intent result data
     */
    void setResult(int resultCode, Intent intent);
    /**
     * Context of the web view this host shows.
     */
    WacWebViewContext getWebViewContext();
    Activity getAndroidContext();

    /**
     * 添加到导航栏底部
     */
    void setBottomBar(View view);

    /**
     * 手动设置 errorView
     */
    @Deprecated
    void setErrorView(View errorView);

    void showLoading(String message);
    void dismissLoadingDialog();

    @Deprecated
    void setProgressView(IProgressView progressView);
    @Deprecated
    IProgressView getProgressView();

    /**
     * Uses the view supplied through setErrorViewCreator when one is set.
     */
    void showErrorView();

    void hideErrorView();

    /**
     * @param provider provide a View
     */
    void setErrorViewCreator(Func0<View> provider);

    /**
     * old function of Activity onBackPressed
     * true for consume
     * @param action same as Activity onBackPressed function
     */
    void customBackFunction(Func0<Boolean> action);

    @Deprecated
    void customBackAction(Action0 backAction);
    /**
     * Undoes customBackFunction and customBackAction so the default back handling applies again.
     */
    void resetBackFunction();

    /**
     * @return root view
     */
    View getRootView();
}

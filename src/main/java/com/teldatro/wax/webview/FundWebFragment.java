/*
 * Hosts a web view inside a lazily shown fragment and implements WebViewHost, so FundWebController
 * can drive the nav bar, loading indicator, error overlay, pull-to-refresh and activity results.
 * onCreateView inflates the layout, creates the web view through the WebViewSDK provider and hands
 * it to the controller. The page itself is only created in onFragmentFirstVisible. Lifecycle
 * callbacks are forwarded to the controller, and the Rx timers are collected in one
 * SubscriptionList that is released in onDestroy.
 */
package com.teldatro.wax.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.android.wacai.webview.ILoadingView;
import com.android.wacai.webview.IProgressView;
import com.android.wacai.webview.IWacWebView;
import com.android.wacai.webview.NavBar;
import com.android.wacai.webview.R;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.WebViewHost;
import com.android.wacai.webview.WebViewSDK;
import com.android.wacai.webview.helper.SimpleSubscriber;
import com.lanrovan.android.rn.bridge.ui.LazyFragment;
import com.lanrovan.lib.common.utils.ViewUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.internal.util.SubscriptionList;

/**
 * 基金的WaxFragment容器，处理webview的页面显示逻辑
 */
public class FundWebFragment extends LazyFragment implements WebViewHost {
    private SwipeRefreshLayout swipeRefresh;
    private Activity activity;
    private View rootView;
    private ViewGroup webContainer;
    private IWacWebView webView;
    private FundWebController webController;
    private NavBar navBar;
    private IProgressView progressView;
    private View loadingView;
    private View overlayView;
    /**
     * Factory that showErrorView calls lazily when no overlay view exists yet.
     */
    private Func0<View> overlayCreator;
    /**
     * Holds the delayed-loading and refresh timers; unsubscribing in onDestroy cancels any that
     * are still pending.
     */
    private SubscriptionList subscriptions = new SubscriptionList();
    private ILoadingView customLoadingView;
    /**
     * True from showLoadingView until dismissLoadingDialog.
     */
    private boolean loadingShown;
    private boolean refreshEnabled = false;
    private Action0 retryAction;
    private Func0<Boolean> backInterceptor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, where the web view is created.
        WebViewSDK.onPreUse();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.webv_webview, container, false);
        // The container must be found before initWebView, which adds the web view to it.
        webContainer = (ViewGroup) ViewUtils.findView(rootView, R.id.webview_container);
        initNavBar();
        initWebView();
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The field is also refreshed in onActivityCreated, so later calls see the attached
        // activity.
        this.activity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
    }

    private void initWebView() {
        swipeRefresh = (SwipeRefreshLayout) ViewUtils.findView(rootView, R.id.swipeRefreshLayout);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light);
        webView = WebViewSDK.getPlanckContext().getWebViewProvider().createWebView(rootView.getContext());
        // Inserting at index 1 requires the container to already hold at least one child;
        // otherwise ViewGroup throws.
        webContainer.addView(webView.asView(), 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webController = new FundWebController(webView);
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle.
        webController.onHostCreate(this, getArguments().getString("nuetron_name_space"), getArguments().getString("from_url"));
        // Starts disabled until setSwipeRefreshEnable(true) is called, because refreshEnabled
        // defaults to false.
        swipeRefresh.setEnabled(refreshEnabled);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Page creation waits until the fragment is first shown; webController already exists
        // because onCreateView runs first.
        webController.startWebViewCreate();
    }

    private void initNavBar() {
        navBar = (NavBar) ViewUtils.findView(rootView, R.id.navbar);
    }

    @Override
    public void onResume() {
        super.onResume();
        // webController is null if the view was never created.
        if (webController != null) {
            webController.onHostResume(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webController != null) {
            webController.onHostPause(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webController != null) {
            webController.onHostDestroy(this);
        }
        subscriptions.unsubscribe();
    }

    private void showLoadingView(String title) {
        // Repeated calls are ignored until dismissLoadingDialog() clears the flag.
        if (loadingShown) return;
        loadingShown = true;
        // The flag is still set here, so dismissLoadingDialog() must run before a later
        // showLoading call takes effect.
        if (progressView != null) return; //不用APP替换的loadingView
        // A ViewStub can be inflated only once, so the inflated view is cached and reused.
        if (loadingView == null) {
            ViewStub stub = (ViewStub) rootView.findViewById(R.id.viewStub_progress);
            loadingView = stub.inflate();
            // Kept hidden until the 500 ms timer fires.
            ViewUtils.hide(loadingView);
        }
        TextView textView = (TextView) loadingView.findViewById(R.id.webv_tvCircleValue);
        if (TextUtils.isEmpty(title)) {
            textView.setText(R.string.webv_sdk_loading);
        } else {
            textView.setText(title);
        }
        // With no live activity no timer is scheduled, yet loadingShown stays true until
        // dismissLoadingDialog.
        if (isActivityAlive()) {
            //延迟显示loading，500ms后仍然在加载才显示
            subscriptions.add(Observable.timer(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    // Re-checked because dismissLoadingDialog() may have run within the 500 ms, in
                    // which case nothing is shown.
                    if (loadingShown) {
                        loadingView.bringToFront();
                        ViewUtils.show(loadingView);
                    }
                }
            }));
        }
    }

    @Override
    public void dismissLoadingDialog() {
        loadingShown = false;
        ViewUtils.hide(loadingView);
    }

    private boolean isActivityAlive() {
        // The activity counts as alive when it is present and not finishing.
        return activity != null && !activity.isFinishing();
    }

    @Override
    public boolean isDestroyed() {
        return !isActivityAlive();
    }

    @Override
    public void destroy() {
        if (isActivityAlive()) {
            activity.finish();
        }
    }

    @Override
    public void setResult(int resultId, Intent intent) {
        if (activity != null) activity.setResult(resultId, intent);
    }

    @Override
    public void startActivity(Intent intent) {
        // Launches are dropped when the fragment has no activity or is detached.
        if (getActivity() == null || isDetached()) return;

        if (Intent.ACTION_DIAL.equals(intent.getAction())) {
            super.startActivity(intent);
        } else {
            // Non-dial intents use request code 10000, so their results come back through
            // onActivityResult to the controller.
            startActivityForResult(intent, 10000);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (getActivity() == null || isDetached()) return;

        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        if (getActivity() == null || isDetached()) return;

        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, not only those with code 10000.
        webController.onHostResult(requestCode, resultCode, data);
    }

    @Override
    public Activity getAndroidContext() {
        // Falls back to getActivity() when the cached field is not set yet.
        return activity != null ? activity : getActivity();
    }

    @Override
    public NavBar getNavBar() {
        // Returns NavBar.DUMMY_NAV_BAR rather than null when no nav bar was found.
        return navBar != null ? navBar : NavBar.DUMMY_NAV_BAR;
    }

    @Override
    public View getRootView() {
        // View.getRootView() returns the topmost view of the window, not the fragment's inflated
        // layout.
        return rootView.getRootView();
    }

    @Override
    public void showLoading(String title) {
        showLoadingView(title);
    }

    @Override
    public void setErrorViewCreator(Func0<View> type) {
        // A null creator is ignored and the previous one is kept.
        if (type != null) {
            overlayCreator = type;
        }
    }

    @Override
    public void setProgressView(IProgressView progressView) {
        View view = progressView.asView();
        // A view can have only one parent, so it is detached first; addView would otherwise throw.
        if (view.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            viewGroup.removeView(view);
        }
        this.progressView = progressView;
        ViewGroup mProgressContainerView = (ViewGroup) ViewUtils.findView(rootView, R.id.llProgressContainer);
        // Any earlier progress view in the container is replaced.
        mProgressContainerView.removeAllViews();
        mProgressContainerView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public IProgressView getProgressView() {
        return progressView;
    }

    @Override
    public void showErrorView() {
        // The creator is called at most once while overlayView is set; setErrorView can supply the
        // view directly instead.
        if (overlayView == null && overlayCreator != null) {
            overlayView = overlayCreator.call();
        }

        if (overlayView != null) {
            // It is detached before being re-added, so repeated calls move the overlay rather than
            // throwing.
            if (overlayView.getParent() != null) {
                webContainer.removeView(overlayView);
            }
            webContainer.addView(overlayView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ViewUtils.hide(webView.asView());
            overlayView.bringToFront();
        }
        // The loading view and refresh spinner are cleared even when no overlay could be built.
        dismissLoadingDialog();
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void hideErrorView() {
        // The overlay is removed but its reference kept, so the next showErrorView reuses the same
        // view.
        ViewUtils.show(webView.asView());
        if (overlayView != null) {
            webContainer.removeView(overlayView);
        }
    }

    @Override
    public void customBackAction(Action0 action0) {
        retryAction = action0;
    }

    @Override
    public void customBackFunction(Func0<Boolean> func) {
        backInterceptor = func;
    }

    @Override
    public void setSwipeRefreshEnable(boolean value) {
        refreshEnabled = value;
        // Listeners are installed only when enabling.
        swipeRefresh.setEnabled(value);
        // Listeners are installed only when enabling. After setSwipeRefreshEnable(false), the
        // check on refreshEnabled keeps swipe disabled.
        if (value) {
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    webView.reload();
                    // The spinner stops after a fixed 1.5 s, whether or not the reload has
                    // finished.
                    subscriptions.add(Observable.timer(1500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<Long>() {
                        @Override
                        public void onNext(Long o) {
                            swipeRefresh.setRefreshing(false);
                        }
                    }));
                }
            });
            webView.setWebViewScrollChangeListener(new IWacWebView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(int l, int t, int oldl, int oldt) {
                    // Pull-to-refresh is allowed only at the top of the page: t == 0 enables it,
                    // while t == 120 disables it.
                    swipeRefresh.setEnabled(refreshEnabled && t == 0);
                }
            });
        }
    }

    @Override
    public WacWebViewContext getWebViewContext() {
        // Returns null before onCreateView has created the controller.
        return webController != null ? webController.getWebViewContext() : null;
    }

    @Override
    public ILoadingView getLoadingView() {
        return customLoadingView;
    }

    @Override
    public void setLoadingView(ILoadingView loadingView, ILoadingView.Style style) {
        customLoadingView = loadingView;
    }

    @Override
    public boolean isSwipeRefreshEnable() {
        return refreshEnabled;
    }

    /**
     * Each call appends another view to the bottom bar container; earlier ones stay.
     */
    @Override
    public void setBottomBar(View view) {
        ((ViewGroup) rootView.findViewById(R.id.bottomBar)).addView(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setErrorView(View errorView) {
        // A null view is ignored. A non-null one replaces overlayView, which the next
        // showErrorView then displays.
        if (errorView != null) {
            overlayView = errorView;
        }
    }

    @Override
    public void resetBackFunction() {
        // Clears both the stored action and the back interceptor in one call.
        retryAction = null;
        backInterceptor = null;
    }
}

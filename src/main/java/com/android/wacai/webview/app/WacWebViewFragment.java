/*
 * Hosts a web view inside a swipe-to-refresh layout and acts as the WebViewHost for a Controller.
 * onCreateView builds the Controller from the fragment arguments, and the lifecycle methods pass
 * it the resume, pause, destroy and activity-result callbacks. Through the host methods, the
 * Controller can show loading, progress and error views, install custom back handling, add a
 * bottom bar or toggle pull-to-refresh. onBackPressed returns whether the press was consumed, so
 * the hosting activity falls back to its default behaviour only on false. Refresh timers are
 * collected in one subscription list that onDestroy cancels.
 */
package com.android.wacai.webview.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.wacai.webview.ILoadingView;
import com.android.wacai.webview.IProgressView;
import com.android.wacai.webview.IWacWebView;
import com.android.wacai.webview.NavBar;
import com.android.wacai.webview.R;
import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.WebViewHost;
import com.android.wacai.webview.WebViewSDK;
import com.android.wacai.webview.webview.Controller;
import com.lanrovan.android.auth.IAuthOnAuthCallBack;
import com.lanrovan.android.auth.IAuthOnCancelCallBack;
import com.lanrovan.lib.common.utils.ViewUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func0;
import rx.internal.util.SubscriptionList;

public final class WacWebViewFragment extends Fragment implements WebViewHost, IAuthOnAuthCallBack, IAuthOnCancelCallBack {
    /**
     * Argument keys; their values match the activity's constants because the activity fills the
     * arguments bundle with them.
     */
    public final static String FROM_URL = "from_url";
    public final static String FROM_NAME_SPACE = "nuetron_name_space";
    public final static String FROM_HTML = "from_html";
    public final static String POST_DATA = "post_data";
    private IWacWebView mWebView;
    private ILoadingView loadingView;
    /**
     * Records whether the current loadingView sits in the top or the center container;
     * getProgressView relies on it.
     */
    private ILoadingView.Style style;
    private Controller mController;
    private Activity mActivity;
    private ViewGroup mContainerView;
    private View mErrorView;
    private NavBar mNavBar;

    private View mLoadingMaskView;
    private View mRootView;
    private Action0 mBackAction;
    private Func0<Boolean> mBackFunction;
    /**
     * Holds only the one back function replaced by the latest customBackFunction call, so
     * resetBackFunction can undo a single level.
     */
    private Func0<Boolean> lastBackFunction;
    private Func0<View> mErrorViewCreator;

    /**
     * Kept separately from the layout's enabled flag because the scroll listener toggles that flag
     * while this one stays the user's choice.
     */
    private boolean mEnableRefresh = false;// default disable refresh
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Owns the refresh-indicator timers so onDestroy can cancel them before they touch destroyed
     * views.
     */
    private SubscriptionList mSubscriptionList = new SubscriptionList();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view is created, ahead of onCreateView, which asks the SDK for a web
        // view provider.
        WebViewSDK.onPreUse();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.webv_webview, container, false);
        mContainerView = (ViewGroup) ViewUtils.findView(mRootView, R.id.webview_container);
        initNavBar();
        // The nav bar is looked up first so it is already set when the Controller is created with
        // this host.
        initWebView();

        return mRootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity reference is cached so isActivityRunning, setResult and destroy can use it.
        mActivity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
    }

    private void initWebView() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) ViewUtils.findView(mRootView, R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light);
        mWebView = WebViewSDK.getPlanckContext().getWebViewProvider().createWebView(mRootView.getContext());
        // Inserted at index 1 of the container, i.e. after the container's first existing child.
        mContainerView.addView(mWebView.asView(), 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mController = new Controller(mWebView);
        // An empty HTML argument selects the URL overload with namespace and post data; otherwise
        // the HTML content is loaded with the namespace.
        if (TextUtils.isEmpty(getArguments().getString(FROM_HTML))) {
            mController.onHostCreate(this, getArguments().getString(FROM_NAME_SPACE), getArguments().getString(FROM_URL), getArguments().getByteArray(POST_DATA));
        } else {
            mController.onHostCreate(this, getArguments().getString(FROM_NAME_SPACE), getArguments().getString(FROM_HTML));
        }
        mSwipeRefreshLayout.setEnabled(mEnableRefresh);
    }

    private void initNavBar() {
        mNavBar = (NavBar) ViewUtils.findView(mRootView, R.id.navbar);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Controller is null if the view was never created, so the lifecycle forwards check
        // for it.
        if (mController != null)
            mController.onHostResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mController != null)
            mController.onHostPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mController != null)
            mController.onHostDestroy(this);
        mSubscriptionList.unsubscribe();
    }

    /**
     * Order of checks: a custom action always consumes the press; a custom function may decline;
     * then web history is popped; then a visible loading mask is hidden. With none of these it
     * returns false.
     */
    public boolean onBackPressed() {
        if (mBackAction != null) {
            mBackAction.call();
            return true;
        } else if (mBackFunction != null) {
            boolean handle = mBackFunction.call();
            if (handle) {
                return true;
            }
        }

        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }

        if (mLoadingMaskView != null && mLoadingMaskView.getVisibility() == View.VISIBLE) {
            mLoadingMaskView.setVisibility(View.GONE);
            return true;
        }

        return false;
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingView == null)
            return;
        loadingView.hide();
    }

    private boolean isActivityRunning() {
        return mActivity != null && !mActivity.isFinishing();
    }

    /**
     * True when the activity is gone or already finishing, which stops onAuth and onCancel from
     * touching the web view.
     */
    @Override
    public boolean isDestroyed() {
        return !isActivityRunning();
    }

    @Override
    public void destroy() {
        if (isActivityRunning()) {
            mActivity.finish();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        if (getActivity() == null || isDetached()) {
            return;
        }
        // Dial intents start normally; any other launch goes through startActivityForResult with
        // CODE so its result comes back to the Controller.
        if (Intent.ACTION_DIAL.equals(intent.getAction())) {
            super.startActivity(intent);
        } else {
            startActivityForResult(intent, CODE);
        }
    }

    @Override
    public void setResult(int resultCode, Intent data) {
        if (mActivity != null) {
            mActivity.setResult(resultCode, data);
        }
    }

    /**
     * Request code used for every non-dial launch made through startActivity.
     */
    public static final int CODE = 10000;

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Launches are dropped silently when the fragment has no activity or is detached, where
        // the base call would fail.
        if (getActivity() == null || isDetached()) {
            return;
        }
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        if (getActivity() == null || isDetached()) {
            return;
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mController.onHostResult(requestCode, resultCode, data);
    }

    @Override
    public WacWebViewContext getWebViewContext() {
        if (mController != null) {
            return mController.getWebViewContext();
        } else {
            return null;
        }
    }

    @Override
    public Activity getAndroidContext() {
        return mActivity != null ? mActivity : getActivity();
    }

    @Override
    public NavBar getNavBar() {
        if (mNavBar != null) {
            return mNavBar;
        } else {
            return NavBar.DUMMY_NAV_BAR;
        }
    }

    @Override
    public View getRootView() {
        // Returns the top of the window's view hierarchy, not the inflated layout itself.
        return mRootView.getRootView();
    }

    @Override
    public void showLoading(String text) {
        if (!isActivityRunning()) {
            return;
        }

        if (loadingView == null) {
            return;
        }

        // A null or empty text is passed on to the loading view as "".
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        loadingView.show(text);
    }

    @Override
    public void setErrorView(View view) {
        if (view == null) {
            return;
        }
        // The old error view is detached from the container; the new one is only added when
        // showErrorView runs.
        if (mErrorView != null) {
            mContainerView.removeView(mErrorView);
        }
        mErrorView = view;
    }

    @Override
    public void setErrorViewCreator(Func0<View> creator) {
        if (creator == null) {
            return;
        }
        mErrorViewCreator = creator;
    }

    @Override
    public void setProgressView(IProgressView view) {
        if (view == null) {
            return;
        }
        // A progress view is wrapped as an ILoadingView and always shown in the top container.
        setTopLoadingView(Covert.covertLoadingView(view));
    }

    @Override
    public void setLoadingView(ILoadingView view, ILoadingView.Style showStyle) {
        if (view == null) {
            return;
        }

        // Any style other than TOP or CENTER leaves the current loading view unchanged.
        if (showStyle == ILoadingView.Style.TOP) {
            setTopLoadingView(view);
        } else if (showStyle == ILoadingView.Style.CENTER) {
            setCenterLoadingView(view);
        }
    }

    private void setTopLoadingView(ILoadingView loadingView) {
        if (getContext() == null) {
            return;
        }

        View loadingView1 = loadingView.asView(getContext());
        if (loadingView1 == null) {
            return;
        }
        // Style and view are recorded only after the view is known to exist, so a failed
        // conversion keeps the previous loading view.
        this.style = ILoadingView.Style.TOP;
        this.loadingView = loadingView;

        // A View can have only one parent, so it is detached from any earlier container before
        // being added here.
        if (loadingView1.getParent() != null) {
            ViewGroup parent = (ViewGroup) loadingView1.getParent();
            parent.removeView(loadingView1);
        }
        ViewGroup containerView = (ViewGroup) ViewUtils.findView(mRootView, R.id.llTopContainer);
        // The container is cleared so at most one top loading view is shown at a time.
        containerView.removeAllViews();
        containerView.addView(loadingView1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void setCenterLoadingView(ILoadingView loadingView) {
        if (getContext() == null) {
            return;
        }
        View loadingView1 = loadingView.asView(getContext());
        if (loadingView1 == null) {
            return;
        }

        this.style = ILoadingView.Style.CENTER;
        this.loadingView = loadingView;
        if (loadingView1.getParent() != null) {
            ((ViewGroup) loadingView1.getParent()).removeView(loadingView1);
        }
        FrameLayout containerView = (FrameLayout) mRootView.findViewById(R.id.flCenterContainer);
        containerView.removeAllViews();
        containerView.addView(loadingView1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public IProgressView getProgressView() {
        if (getContext() == null) {
            return null;
        }
        // A progress view is offered only for a top loading view, wrapped back through Covert; a
        // center loading view yields null.
        if (style == ILoadingView.Style.TOP) {
            return Covert.covertProgressView(loadingView, getContext());
        } else {
            return null;
        }
    }

    @Override
    public ILoadingView getLoadingView() {
        return loadingView;
    }

    @Override
    public void showErrorView() {
        // The creator is used lazily, only when no error view was set directly, and the created
        // view is then kept for reuse.
        if (mErrorView == null && mErrorViewCreator != null) {
            mErrorView = mErrorViewCreator.call();
        }
        if (mErrorView != null) {
            // The view is detached first so that adding it again does not fail because it already
            // has a parent.
            if (mErrorView.getParent() != null) {
                mContainerView.removeView(mErrorView);
            }
            mContainerView.addView(mErrorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ViewUtils.hide(mWebView.asView());
            mErrorView.bringToFront();
        }
        // The loading view and the refresh spinner are stopped even when no error view could be
        // shown.
        dismissLoadingDialog();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void hideErrorView() {
        ViewUtils.show((View) mWebView);
        if (mErrorView != null) {
            mContainerView.removeView(mErrorView);
        }
    }

    @Override
    public void customBackAction(Action0 action0) {
        mBackAction = action0;
    }

    @Override
    public void customBackFunction(Func0<Boolean> function) {
        // Example: after setting A then B, the last function is A and the current is B;
        // resetBackFunction restores A, and a second reset keeps A.
        lastBackFunction = mBackFunction;
        mBackFunction = function;
    }

    @Override
    public void resetBackFunction() {
        mBackFunction = lastBackFunction;
    }

    @Override
    public void setBottomBar(View view) {
        ViewGroup bottom = (ViewGroup) mRootView.findViewById(R.id.bottomBar);
        // Views are appended, so repeated calls stack several bars in the bottom container.
        bottom.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setSwipeRefreshEnable(boolean enable) {
        mEnableRefresh = enable;
        mSwipeRefreshLayout.setEnabled(enable);
        // Listeners are installed only when enabling; disabling just clears the flag, which the
        // scroll listener also checks, so the layout stays disabled.
        if (enable) {
            mSwipeRefreshLayout.setOnRefreshListener(() -> {
                mWebView.reload();
                // stop the refresh indicator after a short delay
                mSubscriptionList.add(Observable.timer(1500L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Long>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Long aLong) {
                                // Runs on the main thread 1500 ms after the reload and stops the
                                // spinner whether or not the page has finished loading.
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }));
            });
            // only allow pull-to-refresh while the page is scrolled to the top
            mWebView.setWebViewScrollChangeListener((scrollX, scrollY, oldScrollX, oldScrollY) ->
                    mSwipeRefreshLayout.setEnabled(mEnableRefresh && scrollY == 0));
        }
    }

    @Override
    public boolean isSwipeRefreshEnable() {
        return mEnableRefresh;
    }

    @Override
    public void onAuth() {
        // On successful auth the current page is reloaded, unless the host is finishing.
        if (mWebView != null && !isDestroyed()) {
            mWebView.reload();
        }
    }

    @Override
    public void onCancel() {
        // A cancelled auth is reported to the page through the JS bridge handler "onAuthCancel"
        // with an empty payload.
        if (mWebView != null && !isDestroyed()) {
            mWebView.getJsBridge().callHandler("onAuthCancel", "");
        }
    }

    /**
     * Adapters between the two view interfaces; progress updates and hide pass straight through to
     * the wrapped view.
     */
    private static class Covert {
        private static IProgressView covertProgressView(ILoadingView view, Context context) {
            if (view == null) {
                return null;
            }
            return new IProgressView() {
                @Override
                public void onProgressChanged(int newProgress) {
                    view.onProgressChanged(newProgress);
                }

                @Override
                public void show() {
                    // The progress interface has no text, so the wrapped loading view is shown
                    // with "".
                    view.show("");
                }

                @Override
                public void hide() {
                    view.hide();
                }

                @Override
                public View asView() {
                    return view.asView(context);
                }
            };
        }

        private static ILoadingView covertLoadingView(IProgressView view) {
            if (view == null) {
                return null;
            }
            return new ILoadingView() {
                @Override
                public void onProgressChanged(int newProgress) {
                    view.onProgressChanged(newProgress);
                }

                @Override
                public void show(CharSequence text) {
                    // The text is dropped because a progress view cannot display it.
                    view.show();
                }

                @Override
                public void hide() {
                    view.hide();
                }

                @Override
                public View asView(Context context) {
                    return view.asView();
                }
            };
        }
    }
}
